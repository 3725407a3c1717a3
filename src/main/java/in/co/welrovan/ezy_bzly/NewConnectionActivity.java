/*
 * Runs the first page of a multi-step new-connection form: it asks the server for an application
 * number, collects applicant details, and forwards them as Intent extras to
 * NewConnectionPage2Activity. Three pick-list dialogs write their choice into apptypeString,
 * genderString and localityString, and validate() reads these together with some text fields. The
 * Next button moves on only after the server has returned a number and validate() returns 1.
 * Choosing "Organisation" relabels the name fields and hides the last-name field until
 * "Individual" is picked again.
 */
package in.co.welrovan.ezy_bzly;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Holds the page's views and the user's choices as fields, because the click listeners and dialog
 * callbacks all read and write them.
 */
public class NewConnectionActivity extends AppCompatActivity{

    Button btn_Next1,applicationType,locality1;
    TextInputLayout firstName,lastName,fatherName,gender1,contact,adhaar,holding,plot,khata;
    /**
     * An empty string means "not chosen yet", and validate() treats it as missing. applicationNo
     * starts as null and stays null until the server responds.
     */
    String username,applicationNo,apptypeString="",genderString="",localityString="";
    /**
     * The option arrays are filled in onCreate, and each dialog's selected index is looked up in
     * one of them.
     */
    private String[] appType;
    public String[] gender;
    public String[] locality;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this page, so the user goes back to the previous activity
        // on the back stack.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_connection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The guard keeps the up-arrow setup from throwing if no support action bar is available.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        appType = new String[] { "Individual", "Organisation" };
        gender = new String[] { "Male", "Female" };
        locality = new String[] { "Urban" ,"Rural"};
        applicationType= findViewById(R.id.appType);
        adhaar = findViewById(R.id.NewConnectionaAdhaar);
        firstName= findViewById(R.id.NewConnectionfirstName);
        lastName= findViewById(R.id.NewConnectionlName);
        fatherName= findViewById(R.id.NewConnectionFatherName);
        gender1= findViewById(R.id.NewConnectionGender);
        contact= findViewById(R.id.NewConnectionContactNo);
        holding = findViewById(R.id.NewConnectionHolding);
        plot = findViewById(R.id.NewConnectionPlot);
        khata = findViewById(R.id.NewConnectionKhata);
        locality1 = findViewById(R.id.NewConnectionLocality);
        btn_Next1 = findViewById(R.id.btnNext1);
        // The username is not used on this page; it is only forwarded in the Intent to the next
        // page.
        username = getIntent().getStringExtra("username");

        //Generate Application Number
        HttpUtils.get("application/getApplicationNo", null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure only a generic toast is shown; applicationNo stays null, so Next
                // keeps showing the wait message.
                Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_LONG).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A response without an "applicationNo" string throws here, and the empty catch
                // leaves applicationNo as null.
                super.onSuccess(statusCode, headers, response);
                try {
                    // The success callback is the only place applicationNo is set. Until it is,
                    // Next stays on this page.
                    applicationNo = response.getString("applicationNo");
                }catch(Exception e){
                }
            }

            // This overload runs when the body is plain text instead of a JSON object; it only
            // logs the text and sets no application number.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                Log.d("SUCCESS", "onSuccess: "+responseString);
            }
        });
        btn_Next1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
               // The application number is checked first, so validation errors are not shown until
               // the number has arrived.
               if(applicationNo == null) {
                   Toast.makeText(getApplicationContext(), "Please wait for the application number", Toast.LENGTH_LONG).show();
               }
               else if(validate()==1) {
                   // These extra keys must match the getStringExtra keys in
                   // NewConnectionPage2Activity. lastName is sent even when it is hidden for an
                   // organisation, in which case it may be empty.
                   Intent intent = new Intent(NewConnectionActivity.this, NewConnectionPage2Activity.class);
                   intent.putExtra("username", username);
                   intent.putExtra("applicationNo", applicationNo);
                   // These three values come from the pick-list dialogs rather than from text
                   // fields.
                   intent.putExtra("appType", apptypeString);
                   intent.putExtra("gender",genderString);
                   intent.putExtra("adhaar",adhaar.getEditText().getText().toString());
                   intent.putExtra("firstName", firstName.getEditText().getText().toString());
                   intent.putExtra("lastName", lastName.getEditText().getText().toString());
                   intent.putExtra("fatherName", fatherName.getEditText().getText().toString());
                   intent.putExtra("contact", contact.getEditText().getText().toString());
                   intent.putExtra("holding", holding.getEditText().getText().toString());
                   intent.putExtra("plot", plot.getEditText().getText().toString());
                   intent.putExtra("khata", khata.getEditText().getText().toString());
                   intent.putExtra("locality", localityString);
                   startActivity(intent);
               }
               else{
                   Toast.makeText(getApplicationContext(),  "Please check the all required fields",Toast.LENGTH_LONG).show();
               }
            }
        });
        // The pick-list buttons get their listeners only after the HTTP request and the Next
        // handler are set up.
        initComponent();
    }

    //Validation of NewConnection
    int validate()
    {
        // check starts at 1, and each failed rule sets it to 0 without returning early, so every
        // missing field shows its error at once. The checks cover three dialog choices and three
        // text fields; the other inputs are not checked here.
        int check =1;
        try {
            // Errors from an earlier attempt are cleared first, so only the current gaps show.
            applicationType.setError(null);
            gender1.setError(null);
            locality1.setError(null);
            adhaar.setError(null);
            fatherName.setError(null);
            contact.setError(null);
            if (apptypeString.isEmpty()) {
                check = 0;
                applicationType.setError("Please select application type");
            }
            if (genderString.isEmpty()) {
                check = 0;
                gender1.setError("Please select gender");
            }
            if (localityString.isEmpty()) {
                check = 0;
                locality1.setError("Please select locality");
            }
            // getEditText() returns the EditText inside the TextInputLayout; any exception from
            // these calls is caught below.
            if (adhaar.getEditText().getText().toString().isEmpty()) {
                check = 0;
                adhaar.setError("Please Fill your adhaar / pan no.");
            }
            if (fatherName.getEditText().getText().toString().isEmpty()){
                check = 0;
                fatherName.setError("Please fill this field");
            }
            if (contact.getEditText().getText().toString().isEmpty()){
                check = 0;
                contact.setError("Please fill Phone number");
            }

        } catch (Exception e) {
            // Any exception shows its message as a toast and makes the form count as invalid.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            check=0;
        }
        return check;
    }

    /**
     * Each listener casts the clicked view to Button so the dialog can write the chosen label back
     * onto it. The view ids must belong to Button widgets, or the cast throws when the view is
     * tapped.
     */
    private void initComponent() {
        findViewById(R.id.appType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAppType((Button) v);
            }
        });
        findViewById(R.id.gender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGender((Button) v);
            }
        });
        findViewById(R.id.NewConnectionLocality).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocality((Button) v);
            }
        });
    }

    /**
     * Shows a cancelable single-choice list with item 0 pre-checked. Cancelling keeps the earlier
     * choice, or the empty string if nothing was chosen. Tapping index 1 sets apptypeString to
     * "Organisation".
     */
    private void showAppType(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(appType, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Black text marks the button as holding a real choice.
                bt.setTextColor(Color.BLACK);
                bt.setText(appType[i]);
                String chkAppType = appType[i];
                apptypeString=chkAppType;
                // if organisation is choosen
                if(chkAppType == "Organisation")
                {
                    // The inner EditText hint is cleared so that only the TextInputLayout's
                    // floating label shows. Hiding lastName (GONE) also removes the space it took
                    // up.
                    firstName.getEditText().setHint("");
                    fatherName.getEditText().setHint("");
                    firstName.setHint(getResources().getString(R.string.org));
                    fatherName.setHint("Director / Partner / Trustee / Proprietor Name");
                    lastName.setVisibility(View.GONE);

                }
                else{
                    // Picking "Individual" restores the person labels and shows lastName again, so
                    // switching back and forth leaves the form consistent.
                    firstName.getEditText().setHint("");
                    firstName.setHint(getResources().getString(R.string.firstName));
                    fatherName.getEditText().setHint("");
                    fatherName.setHint("Father's / Husband Name");
                    lastName.setVisibility(View.VISIBLE);
                }
            }
        });
        builder.show();
    }
    /**
     * Works like showAppType but only records genderString; the dialog is attached to the
     * R.id.gender button, not to the gender1 layout that shows the error.
     */
    private void showGender(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(gender, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(gender[i]);
                genderString= gender[i];
            }
        });
        builder.show();
    }
    /**
     * Records localityString from the chosen index, for example index 0 gives "Urban"; cancelling
     * leaves the earlier value.
     */
    private void showLocality(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(locality, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(locality[i]);
                localityString= locality[i];
            }
        });
        builder.show();
    }


}
