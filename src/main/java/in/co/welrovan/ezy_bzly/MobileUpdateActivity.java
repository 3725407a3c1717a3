/*
 * Lets a user choose a sub-division, look up a consumer by number, and then send a mobile number
 * and email address for that consumer to the server. initComponent connects the sub-division
 * button to showSubDivision, which stores the chosen id in subDivId. The fetch button sends the
 * typed consumer number and subDivId to a search endpoint, fills the name and number labels from
 * the reply, and shows the bill views. The submit button builds a mobileData from those labels and
 * the two inputs, serialises it with Gson and posts it to "mobile". The handlers of both requests
 * use the same progressDialog and result views.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileUpdateActivity extends AppCompatActivity {

    Button btn_paybill, btn_FetchBill;
    LinearLayout billView, payNow, viewmobileLabel;
    TextView bill_conName, bill_consumerNo, txt_mobile_message;
    String Area, Circle, Division, subDivision, Tariff;
    String consumerName, consumerNo, ConsumerId, totalAmount;
    /**
     * Set to the chosen sub-division's name in showSubDivision; the code shown here does not read
     * it.
     */
    String subDivisionStringBill = null;
    /**
     * A new dialog is created on each fetch tap; the request handlers dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Stays 0 until a sub-division is picked. It goes into both the search path and the submitted
     * payload.
     */
    int subDivId = 0;
    TextInputLayout _consno;
    EditText mobile_bill_mobile, mobile_bill_email, bill_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_update);
        initComponent();
        _consno = findViewById(R.id.mobilebillConsumerNo);
        billView = findViewById(R.id.mobilebillData);
        payNow = findViewById(R.id.viewmobilePaynow);
        btn_FetchBill = findViewById(R.id.btn_fetchmobileBill);
        bill_conName = findViewById(R.id.billmobileconName);
        mobile_bill_mobile = findViewById(R.id.mobile_bill_mobile);
        mobile_bill_email = findViewById(R.id.mobile_bill_email);
        bill_consumerNo = findViewById(R.id.bill_mobileconsumerNo);
        viewmobileLabel = findViewById(R.id.viewmobileLabel);
        txt_mobile_message = findViewById(R.id.txt_mobile_message);

        btn_paybill = findViewById(R.id.btn_mobilepaybill);
        btn_paybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consumer name and number come from the labels filled by the last successful
                // fetch, not from the raw input box. The submitted number is therefore the one the
                // server returned.
                mobileData data = new mobileData();
                data.username = "demo_user";
                data.consumerNo = bill_consumerNo.getText().toString();
                data.emailid = mobile_bill_email.getText().toString();
                data.mobile = mobile_bill_mobile.getText().toString();
                data.name = bill_conName.getText().toString();
                // Sent as text, so "0" goes out if no sub-division was chosen.
                data.subdiv = String.valueOf(subDivId);

                Gson gson = new Gson();
                // Gson turns each public field of mobileData into a JSON key of the same name,
                // such as consumerNo and emailid.
                String json = gson.toJson(data);
                Log.d("JSON", "onClick: mobile");
                try {
                    // This UTF-8 entity is the body that post2 sends.
                    StringEntity entity = new StringEntity(json, "UTF-8");
                    RequestParams params = new RequestParams();
                    params.add("conn", json);
                    HttpUtils.post2(getApplicationContext(), "mobile", entity, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            try {
                                // org.json getString throws if the key is absent. That jumps to
                                // the catch below, which only logs.
                                String status = response.getString("status");
                                // The value is discarded, but a missing refNo still throws. No
                                // message is shown and the inputs are not cleared in that case.
                                response.getString("refNo");
                                // A substring test, so any status text containing "200" matches. A
                                // status containing "100" also counts as a received request.
                                if (status.contains("200")) {
                                    // Success
                                    Toast.makeText(getApplicationContext(), "Your request is received.", Toast.LENGTH_SHORT).show();
                                    txt_mobile_message.setText("Your request received.");
                                    viewmobileLabel.setVisibility(View.VISIBLE);
                                } else if (status.contains("100")) {
                                    Toast.makeText(getApplicationContext(), "Your request is received.", Toast.LENGTH_SHORT).show();
                                    txt_mobile_message.setText("Your request received.");
                                    viewmobileLabel.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please try again later", Toast.LENGTH_SHORT).show();
                                    txt_mobile_message.setText("Please try again later");
                                    viewmobileLabel.setVisibility(View.VISIBLE);
                                }
                                // Both inputs are cleared after any of the three branches, but
                                // only once status and refNo have parsed.
                                mobile_bill_email.setText("");
                                mobile_bill_mobile.setText("");

                            } catch (Exception ex) {
                                Log.d("ERROR", "onSuccess: " + ex.getMessage().toString());
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String response) {
                            super.onSuccess(statusCode, headers, response);
                            progressDialog.dismiss();
                            Log.d("SUCCESS", "onSuccess: " + response);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            progressDialog.dismiss();
                            // The user sees only the numeric HTTP status, for example "500".
                            Toast.makeText(getApplicationContext(), String.valueOf(statusCode), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // The dialog is closed before the message so the screen is not left
                            // blocked.
                            progressDialog.dismiss();

                            if (statusCode == 401) {
                                Toast.makeText(getApplicationContext(), responseString, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), responseString, Toast.LENGTH_LONG).show();
                            }
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    });
                } catch (Exception ex) {
                }

            }
        });


        btn_FetchBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled. Every handler below must dismiss it, or the
                // screen stays blocked.
                progressDialog = new ProgressDialog(MobileUpdateActivity.this);
                progressDialog.setMessage("Fetching Consumer Details...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The path is built as search/, the key, the upper-cased consumer number, then
                // subDivId. For example, "ab12" with id 4 gives search/<key>/AB12/4/.
                HttpUtils.getURJA("search/" + Function.API_KEY + "/"
                                + _consno.getEditText().getText().toString().toUpperCase() + "/" + subDivId + "/",
                        null , new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // The keys must match the server's JSON exactly, spaces and the
                            // "Tarrif" spelling included. Any missing key throws and reaches the
                            // catch, which hides the bill views.
                            totalAmount = response.getString("Net Demand");
                            Area = response.getString("Area");
                            Circle = response.getString("Circle");
                            Division = response.getString("Division");
                            subDivision = response.getString("Sub Division");
                            Tariff = response.getString("Tarrif");
                            ConsumerId = response.getString("Consumer Id");
                            consumerName = response.getString("Consumer Name");
                            consumerNo = response.getString("Consumer No");
                            // The labels are filled before the emptiness check below, so that
                            // check tests what the server returned.
                            bill_conName.setText(consumerName);
                            bill_consumerNo.setText(consumerNo);
                            progressDialog.dismiss();
                            progressDialog.dismiss();
                            // An empty consumer number in the reply is treated as "not found", the
                            // same as a parse failure.
                            if(bill_consumerNo.getText().toString().isEmpty()) {
                                billView.setVisibility(View.GONE);
                                payNow.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), "Consumer not found", Toast.LENGTH_LONG).show();
                            }
                            else
                                {
                                billView.setVisibility(View.VISIBLE);
                                payNow.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Consumer not found", Toast.LENGTH_LONG).show();
                            billView.setVisibility(View.GONE);
                            payNow.setVisibility(View.GONE);
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Failure with a text body or none: the dialog is closed and a generic
                        // error is shown.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Failure with a JSON body: handled the same way as a text failure.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        super.onSuccess(statusCode, headers, response);
                        // A successful reply that is not JSON is only logged. The bill views keep
                        // their previous visibility.
                        progressDialog.dismiss();
                        Log.d("SUCCESS", "onSuccess: " + response);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        super.onSuccess(statusCode, headers, response);
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });


    }

    /**
     * The payload shape for the submit request. Field names become the JSON keys the server
     * receives, so renaming a field changes the request.
     */
    public class mobileData {
        public String username;
        public String name;
        public String consumerNo;
        public String subdiv;
        public String mobile;
        public String emailid;

    }

    private void initComponent() {
        // Connects the sub-division chooser button. The chosen id feeds both requests.
        Button btnMobilebillSubDivision = findViewById(R.id.mobilebillsubDivision);
        btnMobilebillSubDivision.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showSubDivision((Button) view);
            }
        });
    }

    private void showSubDivision(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        // The array is sized from one fresh subDivisionList, and the names are copied from
        // another.
        String[] division = new String[new subDivisionList()._subdivision.size()];
        int i = 0;
        // The position of each name matches the position of its entry, so the selected index can
        // be looked up again later.
        for (subDivisionList.office off : new subDivisionList()._subdivision) {
            division[i] = off.name;
            i++;
        }

        // Item 0 is always preselected, whatever was chosen before. Tapping an item closes the
        // dialog at once.
        builder.setSingleChoiceItems(division, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
                bt.setTextColor(Color.BLACK);
                // The index is looked up in new instances, so subDivisionList must build its
                // entries in the same order every time. Otherwise the name and id would not match
                // the tapped row.
                bt.setText(new subDivisionList()._subdivision.get(which).name);
                subDivisionStringBill = new subDivisionList()._subdivision.get(which).name;
                // This id is used by the next fetch and by any later submit.
                subDivId = new subDivisionList()._subdivision.get(which).id;
            }
        });

        builder.show();
    }
}
