/*
 * Complaint form that gathers consumer details and three picker choices and posts them as JSON.
 * Choosing a complaint type filters the sub-category list into subCateogryArr, and the sub-type
 * picker shows only that array. The type must therefore be chosen before the sub-type. The
 * sub-division picker works independently. Submit copies the text fields and the chosen names into
 * a complainData object, which Gson turns into JSON and sends to "complain". A reply carrying a
 * reference number clears most fields and shows that number.
 */
package in.co.welrovan.ezy_bzly;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ComplainActivity extends AppCompatActivity {


    TextInputLayout txt_complainConsumerNo,txt_complainName,txt_complainAddress,txt_complainPolice,txt_complainEmail,txt_complainMobile,txt_complainPhone,txt_complainMessage;

    Button btn_complainSubmit;

    ProgressDialog progressDialog;

    /**
     * The picker handlers set these selections. Only the name strings go into the submitted
     * payload, while the ids are kept here; complainId also drives the sub-category filter.
     */
    String comlainString;
    int complainId;
    String complainsubCategoryString;
    int complainSubCategoryId;
    String subDivisionStringComplain;
    int subDivIdComplain;
    String username;
    TextView lbl_complainref;



    /**
     * Starts empty, so the sub-type dialog lists nothing until a complaint type has been picked.
     */
    String []subCateogryArr=new String [0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        initComponent();
        // Caller-supplied; if the extra is absent this stays null.
        username=getIntent().getStringExtra("username");
        txt_complainConsumerNo=findViewById(R.id.txt_complainConsumerNo);
        txt_complainName=findViewById(R.id.txt_complainName);

        txt_complainPolice=findViewById(R.id.txt_complainPolice);
        txt_complainEmail=findViewById(R.id.txt_complainEmail);
        txt_complainMobile=findViewById(R.id.txt_complainMobile);
        txt_complainPhone=findViewById(R.id.txt_complainPhone);
        txt_complainMessage=findViewById(R.id.txt_complainMessage);
        txt_complainAddress=findViewById(R.id.txt_complainAddress);
        btn_complainSubmit=findViewById(R.id.btn_complainSubmit);
        lbl_complainref=findViewById(R.id.lbl_complainref);






        btn_complainSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picker never used leaves its string null. Gson omits null fields by default,
                // so that key is simply absent from the JSON.
                complainData data=new complainData();
                data.consumerNo=txt_complainConsumerNo.getEditText().getText().toString();
                data.name=txt_complainName.getEditText().getText().toString();
                data.address=txt_complainAddress.getEditText().getText().toString();
                data.complainSubType=complainsubCategoryString;
                data.complainType=comlainString;
                data.emailid=txt_complainEmail.getEditText().getText().toString();
                data.mobile=txt_complainMobile.getEditText().getText().toString();
                data.policestation=txt_complainPolice.getEditText().getText().toString();
                data.remarks=txt_complainMessage.getEditText().getText().toString();
                data.phone=txt_complainPhone.getEditText().getText().toString();
                data.subdiv=subDivisionStringComplain;
                data.username=username;
                Gson gson = new Gson();
                // Keys are the complainData field names, for example
                // {"consumerNo":"...","name":"...","emailid":"...",...}.
                String json = gson.toJson(data);
                Log.d("JSON", "onClick: complain");

                try {
                    // The JSON string itself becomes the UTF-8 request body.
                    StringEntity entity = new StringEntity(json, "UTF-8");
                    RequestParams  requestParams = new RequestParams();
                    requestParams.add("conn",json);
                    HttpUtils.post2(getApplicationContext(), "complain", entity, new JsonHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            // Every dismiss in these handlers is guarded because progressDialog
                            // may never have been created.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            // For a failure with a JSON body, the user sees only the numeric
                            // status, for example "500".
                            Toast.makeText(getApplicationContext(), String.valueOf(statusCode), Toast.LENGTH_LONG).show();


                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // The 401 branch and the other branch both show the raw response text.
                            if(statusCode==401) {
                                Toast.makeText(getApplicationContext(), responseString, Toast.LENGTH_LONG).show();

                            }
                            else {
                                Toast.makeText(getApplicationContext(), responseString, Toast.LENGTH_LONG).show();
                            }
                            super.onFailure(statusCode, headers, responseString, throwable);

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            // Both keys must be present. If either is missing, getString throws,
                            // the error is only logged and the form keeps its contents.
                            try{
                                String complainstatus=response.getString("status");
                                String complainnumber=response.getString("refNo");

                                // The police station and phone fields and the three picker
                                // selections are not reset here.
                                txt_complainAddress.getEditText().setText("");
                                txt_complainConsumerNo.getEditText().setText("");
                                txt_complainEmail.getEditText().setText("");
                                txt_complainMessage.getEditText().setText("");
                                txt_complainMobile.getEditText().setText("");
                                txt_complainName.getEditText().setText("");

                                lbl_complainref.setText("Your Ref No. is "+complainnumber);
                                lbl_complainref.setVisibility(View.VISIBLE);
                            }catch (Exception ex){
                                Log.d("ERROR", "onSuccess: "+ex.getMessage().toString());
                            }

                        }

                        // A plain-text success reply only closes the dialog and logs.
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String res) {
                            super.onSuccess(statusCode, headers, res);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Log.d("SUCCESS", "onSuccess: " + res);
                        }

                    });
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Attaches the three picker buttons to their dialogs. The sub-type binding sits in a try so
     * that a failure there still lets the sub-division button be wired.
     */
    private void initComponent() {
        final Button txt_complainType = findViewById(R.id.txt_complainType);
        txt_complainType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                showCategory(((Button)view));


            }
        });


        try {
            final Button txt_complainSubType = findViewById(R.id.txt_complainSubType);
            txt_complainSubType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showSubCateogry(((Button) view));

                }
            });
        } catch (Exception ex) {

        }
        final Button txt_complainsubDivision = findViewById(R.id.txt_complainsubDivision);
        txt_complainsubDivision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSubDivision(((Button)view));

            }
        });

    }
    private void showSubDivision(final Button button) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        // As in the other sub-division picker, the array and the click handler each use a fresh
        // subDivisionList and depend on them sharing order.
        String[] array = new String[new subDivisionList()._subdivision.size()];
        int i = 0;
        for (subDivisionList.office item : new subDivisionList()._subdivision) {
            array[i] = item.name;
            i++;
        }
        alertBuilder.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                button.setTextColor(Color.BLACK);
                button.setText(new subDivisionList()._subdivision.get(which).name);

                subDivisionStringComplain = new subDivisionList()._subdivision.get(which).name;
                subDivIdComplain=new subDivisionList()._subdivision.get(which).id;
            }
        });
        alertBuilder.show();

    }

    private void showCategory(final Button button) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        // Item names fill the dialog in list order, so the tapped index reads the matching entry
        // from a new complainMaster.
        String[] array = new String[new complainMaster()._complain.size()];
        int i = 0;
        for (complainMaster.office item : new complainMaster()._complain) {
            array[i] = item.name;
            i++;
        }

        alertBuilder.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                button.setTextColor(Color.BLACK);
                button.setText(new complainMaster()._complain.get(which).name);
                comlainString = new complainMaster()._complain.get(which).name;
                complainId = new complainMaster()._complain.get(which).id;
                // Refreshes subCateogryArr for the new type. A sub-type chosen earlier stays in
                // complainsubCategoryString until it is picked again.
                getSubCategory(complainId);
            }
        });
        alertBuilder.show();
    }
    private void showSubCateogry(final Button button) {
        try {
            final  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setCancelable(true);

            // Shows the current subCateogryArr; the tapped index reads back from that same array.
            alertBuilder.setSingleChoiceItems(subCateogryArr, 0, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        button.setTextColor(Color.BLACK);
                        button.setText(subCateogryArr[which]);

                        complainsubCategoryString = subCateogryArr[which];
                        // Scans the full sub-category list and stores the id of each item the
                        // comparison matches, so with several matches the last one wins.
                        for (complainSubCategory.office item : new complainSubCategory()._complainSubCategory) {
                            if (item.name == complainsubCategoryString)
                                complainSubCategoryId = item.id;
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Please select Complain type", Toast.LENGTH_LONG).show();
                    }
                }
            });

            alertBuilder.show();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Please select Complain Type", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Keeps, in list order, the sub-categories whose subId equals the chosen type id; for a type
     * id of 3, only the items with subId 3 remain. With no match the array is empty and the
     * sub-type dialog shows nothing.
     */
    public void getSubCategory(int complainId) {

        try {
            List<complainSubCategory.office> items = new ArrayList<>();
            for (complainSubCategory.office item : new complainSubCategory()._complainSubCategory) {
                if (item.subId == complainId) {
                    items.add(item);
                }
            }
            String[] array = new String[items.size()];
            int a = 0;
            for (complainSubCategory.office item : items) {
                array[a] = item.name;
                a++;
            }
            subCateogryArr = array;

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "ERROR : " + ex.getMessage(), Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Serialized directly by Gson, so each public field name becomes a JSON key exactly as
     * written.
     */
    public class complainData {
        public String consumerNo;
        public String name;
        public String address;
        public String complainType;
        public String complainSubType;
        public String policestation;
        public String emailid;
        public String mobile;
        public String phone;
        public String subdiv;
        public String remarks;
        public String username;

    }

}
