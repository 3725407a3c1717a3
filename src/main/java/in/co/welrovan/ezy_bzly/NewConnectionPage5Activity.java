/*
 * Final page of a new-connection form, which sends the whole application to the server. On
 * creation it copies every earlier answer out of the launching Intent and turns the area board,
 * circle, division, subdivision and purpose names into numeric ids by scanning lookup lists. When
 * Next is pressed it reads the three dues choices from the radio groups and fills an LTConnection
 * object. Gson turns that object into JSON, which HttpUtils.post2 sends as a UTF-8 body to
 * "application/LTConnection". A progress dialog covers the screen while the request runs, and only
 * a JSON reply with status SUCCESS opens LTPreviewActivity with the application number the server
 * returned.
 */
package in.co.welrovan.ezy_bzly;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

public class NewConnectionPage5Activity extends AppCompatActivity {
    Button btnNext5;
    ProgressDialog progressDialog;
    /**
     * Each of these strings is filled from an Intent extra in onCreate; an extra that was never
     * put stays null, and Gson by default leaves null fields out of the JSON, so the key is absent
     * rather than empty.
     */
    String username,adhaar,applicationNo,appType,firstName,lastName,fatherName,contact,gender,holding,khata,plot,locality,category,tariff,connectionType,comm_house,comm_street,comm_area,comm_district,comm_pin;
    String areaboard,circle,division, subdivision, dedicated, cea, photographSoft, idproof, addressproof, idproofSoft, addressproofSoft,premisesPAGE3,totalload;
    String con_house, con_street, con_area, con_district, con_pin, con_landmark,plotSize,coveredArea, purpose;
    /**
     * Ids found by matching names against the lookup lists in onCreate; each starts at 0 and stays
     * 0 when no name matches, and that 0 is what the server receives.
     */
    Integer purposeId, areaId, circleId, divisionId, subDivisionId;
    RadioGroup premisesDuesGroup, consumerDuesGroup, firmDuesGroup;
    /**
     * Set to whichever button is checked in each group when Next is pressed; only their label text
     * is used.
     */
    RadioButton premisesDuesButton, consumerDuesButton, firmDuesButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_connection_page5);

        // Keys must match the ones put by the activity that starts this page; the "premises" extra
        // is stored in premisesPAGE3.
        username=getIntent().getStringExtra("username");
        applicationNo=getIntent().getStringExtra("applicationNo");
        appType=getIntent().getStringExtra("appType");
        adhaar=getIntent().getStringExtra("adhaar");
        firstName=getIntent().getStringExtra("firstName");
        lastName=getIntent().getStringExtra("lastName");
        fatherName=getIntent().getStringExtra("fatherName");
        contact=getIntent().getStringExtra("contact");
        gender=getIntent().getStringExtra("gender");
        holding=getIntent().getStringExtra("holding");
        khata=getIntent().getStringExtra("khata");
        plot=getIntent().getStringExtra("plot");
        locality=getIntent().getStringExtra("locality");
        comm_house = getIntent().getStringExtra("comm_house");
        comm_street = getIntent().getStringExtra("comm_street");
        comm_area = getIntent().getStringExtra("comm_area");
        comm_district = getIntent().getStringExtra("comm_district");
        comm_pin = getIntent().getStringExtra("comm_pin");
        con_house = getIntent().getStringExtra("con_house");
        con_street = getIntent().getStringExtra("con_street");
        con_area = getIntent().getStringExtra("con_area");
        con_district = getIntent().getStringExtra("con_district");
        con_pin = getIntent().getStringExtra("con_pin");
        con_landmark = getIntent().getStringExtra("con_landmark");
        plotSize = getIntent().getStringExtra("plotSize");
        coveredArea = getIntent().getStringExtra("coveredArea");
        category=getIntent().getStringExtra("category");
        tariff=getIntent().getStringExtra("tariff");
        connectionType=getIntent().getStringExtra("connectionType");
        premisesPAGE3=getIntent().getStringExtra("premises");
        purpose = getIntent().getStringExtra("purpose");
        totalload=getIntent().getStringExtra("totalload");
        areaboard=getIntent().getStringExtra("areaboard");
        circle=getIntent().getStringExtra("circle");
        division=getIntent().getStringExtra("division");
        subdivision=getIntent().getStringExtra("subdivision");
        dedicated=getIntent().getStringExtra("dedicated");
        cea=getIntent().getStringExtra("cea");
        photographSoft=getIntent().getStringExtra("photographSoft");
        idproof=getIntent().getStringExtra("idproof");
        addressproof= getIntent().getStringExtra("addressproof");
        idproofSoft=getIntent().getStringExtra("idproofSoft");
        addressproofSoft=getIntent().getStringExtra("addressproofSoft");

        // Only the groups are looked up here; the checked button is read at click time, so the
        // user can change a choice until Next is pressed.
        premisesDuesGroup = findViewById(R.id.premisesDues);
        consumerDuesGroup = findViewById(R.id.consumerDues);
        firmDuesGroup = findViewById(R.id.firmDues);

        // Linear scan with no break, so when two entries share a name the later id wins. Example:
        // entries ("A", 1) and ("B", 2) with areaboard "B" give areaId 2; a null or unknown
        // areaboard leaves 0, since equals(null) is false.
        areaId = 0 ;
        officeMapping areaboardList = new officeMapping();
        for (int i = 0; i < areaboardList._areaboard.size(); i++) {
            if ((areaboardList._areaboard.get(i).name).equals(areaboard)) {
                areaId =  areaboardList._areaboard.get(i).id;
            }
        }

        // The circle, division, subdivision and purpose ids below use the same scan over their own
        // lists, with the same 0 default and the same last-match-wins rule.
        circleId = 0 ;
        circleList circleLists = new circleList();
        for (int i = 0; i < circleLists._circle.size(); i++) {
            if ((circleLists._circle.get(i).name).equals(circle)) {
                circleId =  circleLists._circle.get(i).id;
            }
        }

        divisionId = 0 ;
        divisionList divisionLists = new divisionList();
        for (int i = 0; i < divisionLists._division.size(); i++) {
            if ((divisionLists._division.get(i).name).equals(division)) {
                divisionId =  divisionLists._division.get(i).id;
            }
        }

        subDivisionId = 0 ;
        subDivisionList subDivisionListLists = new subDivisionList();
        for (int i = 0; i < subDivisionListLists._subdivision.size(); i++) {
            if ((subDivisionListLists._subdivision.get(i).name).equals(subdivision)) {
                subDivisionId =  subDivisionListLists._subdivision.get(i).id;
            }
        }

        purposeId = 0;
        purposeofSupply p = new purposeofSupply();
        for (int i = 0; i < p._purpose.size(); i++) {
            if ((p._purpose.get(i).name).equals(purpose)) {
                purposeId =  p._purpose.get(i).id;
            }
        }



        btnNext5=findViewById(R.id.btnNext5);
        btnNext5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new non-cancelable dialog is built on every click; each response callback
                // dismisses it before acting on the reply.
                progressDialog = new ProgressDialog(NewConnectionPage5Activity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // A button must be checked in each group: with none checked,
                // getCheckedRadioButtonId returns -1, findViewById gives null and getText throws.
                // The value sent is the button's visible label, so relabelling a button changes
                // what the server gets.
                int selectedIndex = premisesDuesGroup.getCheckedRadioButtonId();
                premisesDuesButton = findViewById(selectedIndex);
                String premisesDuesValue = premisesDuesButton.getText().toString();

                selectedIndex = consumerDuesGroup.getCheckedRadioButtonId();
                consumerDuesButton = findViewById(selectedIndex);
                String consumerDuesValue = consumerDuesButton.getText().toString();

                selectedIndex = firmDuesGroup.getCheckedRadioButtonId();
                firmDuesButton = findViewById(selectedIndex);
                String firmDuesValue = firmDuesButton.getText().toString();


                // Gson uses the field names of LTConnection as the JSON keys, so each assignment
                // here sets one key of the request body.
                LTConnection ltConnection = new LTConnection();
                ltConnection.Username=username;
                ltConnection.applicationNo=applicationNo;
                ltConnection.applicantType=appType;
                ltConnection.aadhar=adhaar;
                ltConnection.fName=firstName;
                ltConnection.lName=lastName;
                ltConnection.Gender=gender;

                ltConnection.comm_houseNo=comm_house;
                ltConnection.comm_street=comm_street;
                ltConnection.comm_area=comm_area;
                ltConnection.comm_district=comm_district;
                ltConnection.comm_pin=comm_pin;

                ltConnection.con_houseNo=con_house;
                ltConnection.con_street=con_street;
                ltConnection.con_area=con_area;
                ltConnection.con_district=con_district;
                ltConnection.con_landmark=con_landmark;
                ltConnection.con_pin=con_pin;


                // Scheme id and consumer type are fixed at "1" for every request, not taken from
                // any answer.
                ltConnection.schemeId="1";
                ltConnection.Fathername=fatherName;
                ltConnection.consumerType="1";
                ltConnection.holdingno=holding;
                ltConnection.plotno=plot;
                ltConnection.khatano=khata;
                ltConnection.locality=locality;
                ltConnection.Phone=contact;
                ltConnection.plotSize=plotSize;
                ltConnection.coveredArea=coveredArea;
                ltConnection.supplyCategory=category;
                ltConnection.supplysubCategory=tariff;
                // Ids travel as decimal strings: purposeId 3 becomes "3", and an unmatched purpose
                // name becomes "0".
                ltConnection.purpose=purposeId.toString();
                ltConnection.premises=premisesPAGE3;
                ltConnection.totalLoad=totalload;
                // Load unit, phase and voltage are constants, so every request describes a
                // single-phase 230 V supply measured in KW.
                ltConnection.loadtext="KW";
                ltConnection.phase="Single";
                ltConnection.voltage="230";
                ltConnection.connectionType=connectionType;
                ltConnection.areaCode=areaId.toString();
                ltConnection.circleCode=circleId.toString();
                ltConnection.divCode=divisionId.toString();
                ltConnection.subDivCode=subDivisionId.toString();

                ltConnection.dedicatedFacility=dedicated;
                ltConnection.ceaApproved=cea;
                ltConnection.photograph=photographSoft;
                ltConnection.identityproofname=idproof;
                ltConnection.identitycopy=idproofSoft;
                ltConnection.proof_of_ownership=addressproof;
                ltConnection.softCopy_of_ownership=addressproofSoft;
                // These four document slots are sent as empty strings, so the keys are present
                // with empty values, unlike the null fields Gson leaves out.
                ltConnection.proof_of_Current_address="";
                ltConnection.soft_copy_current_addressq="";
                ltConnection.anyotherDocument="";
                ltConnection.softCopy_other_docment="";

                // The groups are crossed onto the keys by name: consumerDues fills
                // licencies_elctricity_dueties, premisesDues fills premises_electricity_dues and
                // firmDues fills distribution_licensee_dues; the three _text keys are always
                // empty.
                ltConnection.licencies_elctricity_dueties = consumerDuesValue;
                ltConnection.premises_electricity_dues = premisesDuesValue;
                ltConnection.distribution_licensee_dues = firmDuesValue;
                ltConnection.licencies_elctricity_dueties_text = "";
                ltConnection.premises_electricity_dues_text = "";
                ltConnection.distribution_licensee_dues_text = "";

                Gson gson1 = new Gson();
                String jsonStr = gson1.toJson(ltConnection);

                // Only the application number is logged, not the serialized form with its personal
                // details.
                Log.d("TAG", "onClick: LTConnection " + applicationNo);

                try {
                    // The request body is the JSON text itself, carried by the entity.
                    // It is sent as UTF-8, so names and addresses in any script reach the server intact.
                    StringEntity entity = new StringEntity(jsonStr, "UTF-8");
                    RequestParams rp = new RequestParams();
                    rp.add("conn", jsonStr);
                    // JsonHttpResponseHandler sends each reply to the override that fits its body:
                    // a JSON object reaches the JSONObject versions and a plain-text body the
                    // String versions.
                    HttpUtils.post2(NewConnectionPage5Activity.this.getApplicationContext(), "application/LTConnection", entity, new JsonHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, e, errorResponse);

                            progressDialog.dismiss();

                            Toast.makeText(getApplicationContext(), String.valueOf(statusCode), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                            progressDialog.dismiss();

                            if(statusCode==401)
                            {
                                Toast.makeText(getApplicationContext(), responseString, Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(), responseString , Toast.LENGTH_LONG).show();
                            }
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                            super.onSuccess(statusCode, headers, response);
                            progressDialog.dismiss();

                            try{
                                String status = response.getString("status");
                                String ltApplicationno = response.getString("LTapplicationNo");
                                if(status.equals("SUCCESS")) {
                                    // This activity is not finished, so Back from the preview
                                    // returns to this filled page, and pressing Next again sends a
                                    // fresh request.
                                    Intent intent = new Intent(NewConnectionPage5Activity.this, LTPreviewActivity.class);
                                    intent.putExtra("applicationNo", ltApplicationno);
                                    startActivity(intent);
                                }
                                else if(status.equals("ERROR"))
                                {
                                    Toast.makeText(getApplicationContext(), "Some technical error, Please try again.", Toast.LENGTH_LONG).show();
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(), "Some technical error, Please try again.", Toast.LENGTH_LONG).show();
                                }

                            }
                            catch(Exception ex)
                            {
                                Toast.makeText(getApplicationContext(), "Some technical error, Please try again.", Toast.LENGTH_LONG).show();
                            }
                        }


                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String res) {

                            super.onSuccess(statusCode, headers, res);
                            progressDialog.dismiss();

                            Log.d("SUCCESS", "onSuccess: "+res);
                        }
                    });
                }

                catch (Exception ex)
                {
                }
            }
        });



    }





    /**
     * Data holder that Gson serializes into the request body; every value is a String, numeric
     * codes included, and each field name is sent as its JSON key.
     */
    public class LTConnection{


        /**
         * Field names are sent as written, with their exact spelling and case, so renaming one
         * changes the key the server receives.
         */
        public String Username,
            applicantType,
            applicationNo,
            aadhar,
            fName,
            lName,
            Gender,
            schemeId,
            Fathername,
            consumerType,
            holdingno,
            plotno,
            khatano,
            locality,
            Phone,
            plotSize,
            coveredArea,
            supplyCategory,
            supplysubCategory,
            purpose,
            premises,
            totalLoad,
            loadtext,
            phase,
            voltage,
            connectionType,
            areaCode,
            circleCode,
            divCode,
            subDivCode,
            dedicatedFacility,
            ceaApproved,
            identityproofname,
            proof_of_ownership,
            proof_of_Current_address,
            anyotherDocument,
            identitycopy,
            softCopy_of_ownership,
            soft_copy_current_addressq,
            softCopy_other_docment,
            photograph,

        comm_houseNo, comm_street, comm_area, comm_district, comm_pin, con_houseNo, con_street, con_area, con_district,con_pin,
                con_landmark,

        licencies_elctricity_dueties, premises_electricity_dues, distribution_licensee_dues, licencies_elctricity_dueties_text,
                premises_electricity_dues_text, distribution_licensee_dues_text;


    }

}
