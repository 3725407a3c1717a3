/*
 * Runs the second page of the new-connection form: it reads the first page's values from the
 * Intent extras, collects a communication address and a connection address, and forwards
 * everything to NewConnectionPage3Activity. Both addresses pick their district from the same
 * district array through separate dialogs, which set districtString and districtConnString.
 * validate() requires all eleven address inputs before Next starts the third page.
 */
package in.co.welrovan.ezy_bzly;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class NewConnectionPage2Activity extends AppCompatActivity {

    Button btnNext2,district_comm,district_conn;
    /**
     * The first-page values are kept as plain strings so the Next handler can forward them
     * unchanged; the two district strings start empty to mean "not chosen".
     */
    String districtString="",districtConnString="",username,applicationNo,appType,gender,adhaar,firstName,lastName,fatherName,contact,holding,plot,khata,locality;
    String[] district ;
    TextView tv;
    TextInputLayout comm_house,comm_street,comm_area,comm_pin,con_house,con_street,con_area,con_pin,con_landmark;

    /**
     * setIntent makes later getIntent() calls return the newest Intent; the extras are only read
     * in onCreate, so the fields here are not refreshed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One list serves both district pickers and must be built before either dialog can open.
        district = new String[] {"Bokaro","Chatra","Deoghar","Dhanbad","Dumka","East_Singhbhum","Garhwa",
                "Giridih","Godda","Gumla","Hazaribagh","Jamtara","Khunti","Koderma","Latehar","Lohardaga",
        "Pakur","Palamu","Ramgarh","Ranchi","Sahebganj","Saraikela_Kharsawan","Simdega","West_Singhbhum"};
        setContentView(R.layout.activity_new_connection_page2);
        // initComponent looks up its buttons with findViewById itself, so it can run before the
        // view fields below are assigned.
        initComponent();
        // Any key missing from the first page comes back as null and is forwarded as null to the
        // third page.
        username = getIntent().getStringExtra("username");
        applicationNo= getIntent().getStringExtra("applicationNo");
        appType= getIntent().getStringExtra("appType");
        adhaar=getIntent().getStringExtra("adhaar");
        firstName= getIntent().getStringExtra("firstName");
        lastName= getIntent().getStringExtra("lastName");
        fatherName=getIntent().getStringExtra("fatherName");
        contact=getIntent().getStringExtra("contact");
        gender=getIntent().getStringExtra("gender");
        holding=getIntent().getStringExtra("holding");
        khata=getIntent().getStringExtra("khata");
        plot=getIntent().getStringExtra("plot");
        locality=getIntent().getStringExtra("locality");
        comm_house = findViewById(R.id.NewConnectionHouse);
        comm_street = findViewById(R.id.NewConnectionStreet);
        comm_area = findViewById(R.id.NewConnectionArea);
        comm_pin = findViewById(R.id.NewConnectionPin);
        con_house = findViewById(R.id.NewConnectionConnHouse);
        con_street = findViewById(R.id.NewConnectionConnStreet);
        con_area = findViewById(R.id.NewConnectionConnArea);
        con_pin = findViewById(R.id.NewConnectionConnPin);
        con_landmark = findViewById(R.id.NewConnectionConnLandmark);
        district_comm = findViewById(R.id.NewConnectionDistrict);
        district_conn = findViewById(R.id.NewConnectionConnDistrict);

        btnNext2=findViewById(R.id.btnNext2);

        btnNext2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first thirteen extras pass the first page's values through unchanged, and
                // the rest add this page's address fields.
                if(validate()==1){
                    Intent intent= new Intent(NewConnectionPage2Activity.this, NewConnectionPage3Activity.class);
                    intent.putExtra("username",username);
                    intent.putExtra("applicationNo",applicationNo);
                    intent.putExtra("appType", appType);
                    intent.putExtra("gender",gender);
                    intent.putExtra("adhaar",adhaar);
                    intent.putExtra("firstName",firstName);
                    intent.putExtra("lastName",lastName);
                    intent.putExtra("fatherName",fatherName);
                    intent.putExtra("contact", contact);
                    intent.putExtra("holding", holding);
                    intent.putExtra("plot", plot);
                    intent.putExtra("khata", khata);
                    intent.putExtra("locality", locality);
                    intent.putExtra("comm_house", comm_house.getEditText().getText().toString());
                    intent.putExtra("comm_street", comm_street.getEditText().getText().toString());
                    intent.putExtra("comm_area", comm_area.getEditText().getText().toString());
                    // The district values come from the dialogs, not from text input, which is why
                    // the strings are read instead of an EditText.
                    intent.putExtra("comm_district", districtString);
                    intent.putExtra("comm_pin", comm_pin.getEditText().getText().toString());
                    intent.putExtra("con_house", con_house.getEditText().getText().toString());
                    intent.putExtra("con_street", con_street.getEditText().getText().toString());
                    intent.putExtra("con_area", con_area.getEditText().getText().toString());
                    intent.putExtra("con_district", districtConnString);
                    intent.putExtra("con_pin", con_pin.getEditText().getText().toString());
                    intent.putExtra("con_landmark", con_landmark.getEditText().getText().toString());
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getApplicationContext(), "Please fill the all required fields", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    int validate()
    {
        // All eleven checks run even after one fails, so every gap gets an error; the method
        // returns 1 only if none fail.
        int check=1;
        try {
            if(comm_house.getEditText().getText().toString().isEmpty())
            {
                check = 0;
                comm_house.setError("Please enter house no.");
            }
            if (comm_street.getEditText().getText().toString().isEmpty())
            {
                check = 0;
                comm_street.setError("Please enter street");
            }
            if (comm_area.getEditText().getText().toString().isEmpty())
            {
                check = 0;
                comm_area.setError("Please enter area");
            }
            // The district pickers are Buttons, so the error is shown on the button itself through
            // TextView.setError.
            if (districtString.isEmpty())
            {
                check = 0;
                district_comm.setError("Select District");
            }
            if (comm_pin.getEditText().getText().toString().isEmpty())
            {
                check = 0;
                comm_pin.setError("Please enter pin");
            }
            if (con_house.getEditText().getText().toString().isEmpty())
            {
                check = 0;
                con_house.setError("Please enter house no.");
            }
            if (con_street.getEditText().getText().toString().isEmpty())
            {
                check = 0;
                con_street.setError("Please enter street");
            }
            if (con_area.getEditText().getText().toString().isEmpty())
            {
                check = 0;
                con_area.setError("Please enter area");
            }
            if (districtConnString.isEmpty())
            {
                check = 0;
                district_conn.setError("Select District");
            }
            if (con_pin.getEditText().getText().toString().isEmpty())
            {
                check = 0;
                con_pin.setError("Please enter pin");
            }
            if (con_landmark.getEditText().getText().toString().isEmpty())
            {
                check = 0;
                con_landmark.setError("Please enter landmark");
            }
        }
        catch (Exception e){
            // Any exception, such as a layout without an inner EditText, is shown as a toast and
            // makes the page invalid.
            Toast.makeText(getApplicationContext(),  e.getMessage(),Toast.LENGTH_LONG).show();
            check=0;
        }
        return check;

    }

    /**
     * Each listener casts the tapped view to Button; both ids must belong to Button widgets.
     */
    private void initComponent() {
        findViewById(R.id.NewConnectionDistrict).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistrict((Button) v);
            }
        });
        findViewById(R.id.NewConnectionConnDistrict).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistrictConn((Button) v);
            }
        });
    }

    /**
     * Opens a cancelable district list with item 0 pre-checked. A tap records the district for the
     * communication address, for example index 19 gives "Ranchi"; cancelling keeps the earlier
     * value.
     */
    private void showDistrict(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(district, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(district[i]);
                districtString = district[i];
            }
        });
        builder.show();
    }
    /**
     * Uses the same district list as showDistrict but stores the result in districtConnString, so
     * the two addresses can have different districts.
     */
    private void showDistrictConn(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(district, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(district[i]);
                districtConnString=district[i];
            }
        });
        builder.show();
    }
}
