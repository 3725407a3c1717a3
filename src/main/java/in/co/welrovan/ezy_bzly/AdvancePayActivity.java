/*
 * Advance-payment screen that looks up a consumer and forwards a chosen amount to the payment
 * page. The user first picks a sub-division from a dialog, which sets subDivId. The fetch button
 * then puts the typed consumer number and that id into a search request and shows the returned
 * name and number. The pay button reads the typed amount and starts BillPayActivity with it and
 * with the consumerNo and subDivision fields that the fetch stored. Without the pick, subDivId
 * keeps its default of 0. Without a successful fetch, those two extras are sent as null.
 */
package in.co.welrovan.ezy_bzly;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvancePayActivity extends AppCompatActivity {
    /**
     * billView and payNow stay hidden until a fetch returns a consumer number; a failed or empty
     * lookup hides them again.
     */
    LinearLayout billView,payNow;
    TextView bill_conName, bill_consumerNo;
    /**
     * Filled from the search response; only consumerNo, subDivision and totalAmount are read again
     * later, by the pay button.
     */
    String ConsumerId, Tariff, Division, Circle, Area, subDivision, consumerName, consumerNo,totalAmount;
    Button btn_FetchBill, btn_paybill;
    TextInputLayout _consno;

    ProgressDialog progressDialog;
    /**
     * Set only by the sub-division dialog; subDivId is the value that goes into the search path.
     */
    String subDivisionStringBill;
    int subDivId;
    EditText bill_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_pay);
        initComponent();
        _consno = findViewById(R.id.advbillConsumerNo);
        billView = findViewById(R.id.advbillData);
        payNow = findViewById(R.id.viewadvPaynow);
        btn_FetchBill = findViewById(R.id.btn_fetchadvBill);
        bill_conName = findViewById(R.id.billadvconName);
        bill_consumerNo = findViewById(R.id.bill_advconsumerNo);
        bill_amount = findViewById(R.id.adv_bill_amount);

        btn_paybill = findViewById(R.id.btn_advpaybill);
        btn_paybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws on an empty box or a decimal such as "150.50", so those
                // cases end in the catch and its "valid amount" toast.
                try {
                    Intent intent = new Intent(AdvancePayActivity.this, BillPayActivity.class);
                    String BillNo="ADVANCEDBILL";
                    intent.putExtra("BillNo",BillNo);
                    totalAmount=bill_amount.getText().toString();
                    // A whole number below 100 (for example "99") stops here with no activity
                    // started; "100" passes.
                    if (Integer.parseInt(totalAmount)<100){
                        Toast.makeText(getApplicationContext(),"Minimum amount for advanced payment is Rs. 100",Toast.LENGTH_LONG).show();
                        return;
                    }
                    intent.putExtra("totalAmount",totalAmount);
                    intent.putExtra("consumerNo",consumerNo);
                    intent.putExtra("subDivision",subDivision);

                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Please enter valid amount", Toast.LENGTH_LONG).show();
                }
            }
        });


        btn_FetchBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is not cancelable, so each response branch below must dismiss it or
                // the screen stays blocked.
                progressDialog = new ProgressDialog(AdvancePayActivity.this);
                progressDialog.setMessage("Fetching Consumer Details...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Clearing the shown values first means an empty consumer number can mark a failed
                // lookup in onSuccess.
                bill_consumerNo.setText("");
                bill_amount.setText("");
                bill_conName.setText("");

                // Request path is "search/", API_KEY, the consumer number upper-cased (for example
                // "ab12" becomes "AB12") and subDivId, joined and ended with "/"; the null
                // argument sends no extra parameters.
                HttpUtils.getURJA("search/" + Function.API_KEY + "/" + _consno.getEditText().getText().toString().toUpperCase() + "/" + subDivId+"/", null, new JsonHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    // JSON-object replies are parsed here. getString throws if any of the nine
                    // keys is missing, which sends control to the catch and hides the bill views.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // This "Net Demand" value in totalAmount is replaced by the typed
                            // amount when the pay button is pressed.
                            totalAmount = response.getString("Net Demand");
                            Area = response.getString("Area");
                            Circle = response.getString("Circle");
                            Division = response.getString("Division");
                            subDivision = response.getString("Sub Division");
                            Tariff = response.getString("Tarrif");
                            ConsumerId = response.getString("Consumer Id");
                            consumerName = response.getString("Consumer Name");
                            consumerNo = response.getString("Consumer No");

                            bill_conName.setText(consumerName);
                            bill_consumerNo.setText(consumerNo);
                            progressDialog.dismiss();

                            progressDialog.dismiss();
                            // A reply whose "Consumer No" is an empty string is treated as not
                            // found even though parsing succeeded.
                            if (bill_consumerNo.getText().toString().isEmpty()) {
                                billView.setVisibility(View.GONE);
                                payNow.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), "Consumer not found", Toast.LENGTH_LONG).show();
                            } else {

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

                    // A plain-text reply only closes the dialog and logs; the bill views keep
                    // whatever visibility they had.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String res) {
                        super.onSuccess(statusCode, headers, res);
                        progressDialog.dismiss();
                        Log.d("SUCCESS", "onSuccess: " + res);
                    }

                    // An array reply is not a consumer record, so it is reported as an error.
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
     * Wires the sub-division button to its picker; it is called before the other views are looked
     * up in onCreate.
     */
    private void initComponent() {

        final Button txt_billsubDivision = findViewById(R.id.advbillsubDivision);
        txt_billsubDivision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSubDivision(((Button)view));

            }
        });


    }
    private void showSubDivision(final Button button) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        // A new subDivisionList is built here and again in the click handler. The index the user
        // taps maps to the same office only because each instance lists its offices in the same
        // order.
        String[] array = new String[new subDivisionList()._subdivision.size()];
        Iterator<subDivisionList.office> iterator = new subDivisionList()._subdivision.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            array[i] = iterator.next().name;
            i++;
        }
        // Item 0 is shown as checked, but the fields are set only when an item is tapped, so
        // opening and cancelling leaves subDivId unchanged.
        alertBuilder.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                button.setTextColor(Color.BLACK);
                button.setText(new subDivisionList()._subdivision.get(which).name);

                subDivisionStringBill = new subDivisionList()._subdivision.get(which).name;
                subDivId=new subDivisionList()._subdivision.get(which).id;
            }
        });
        alertBuilder.show();

    }

}
