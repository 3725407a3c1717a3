/*
 * Collects the supply details of a new electricity-connection application and forwards them to
 * NewConnectionPage4Activity, along with the applicant and address values received from the
 * previous screen. Each selector button opens a single-choice dialog. The pick is stored in a
 * String field and shown as the button text. A pick in a parent dialog rebuilds the item array of
 * the next one: category drives the tariff list, and area board, circle and division drive the
 * office lists below them. A watcher on the total-load field caps the typed value according to the
 * chosen tariff, and Next only starts the Intent when validate() finds all ten required entries
 * filled.
 */
package in.co.welrovan.ezy_bzly;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog handlers set up in initComponent() use btnsubCategory, btnCircle, btnDivision,
 * btnSubDivision and txttotalLoad, which onCreate assigns only after initComponent() returns. This
 * works because no click can arrive before onCreate finishes, so those assignments must stay in
 * onCreate.
 */
public class NewConnectionPage3Activity extends AppCompatActivity {

    /**
     * Selector buttons; each one's text is replaced by the item chosen in its dialog, and
     * validate() puts an error marker on it while its selection is empty.
     */
    Button btnSubDivision, btnDivision, btnCircle, btnAreaboard, btnConnectionType, btnPremises, btnPurpose, btnNext2;
    TextInputLayout txttotalLoad,txtplotSize,txtcoveredArea;
    Button btncategory, btnsubCategory;
    /**
     * Yes/No groups read when Next is pressed; the RadioButton fields hold whichever button was
     * checked at that moment.
     */
    RadioGroup dedicatedGroup,ceaGroup;
    RadioButton dedicatedRadio,ceaRadio;

    /**
     * getCircle, getDivision and getSubDivision replace these three arrays wholesale. Until its
     * parent is picked, each is empty, so its picker opens with no entries.
     */
    String[] circleArr = new String[0];
    String[] divisionArr = new String[0];
    String[] subDivisionArr = new String[0];
    /**
     * Every selection starts as "" so validate() can treat an empty string as "not picked yet";
     * the parent pickers set the selections below them back to "" as well.
     */
    String purposeString = "", categoryString = "", categorySubString = "", areaString = "";
    String circleString = "", divisionString = "", subDivisionString = "";
    String connectionTypeString = "", premisesTypeString = "";
    /**
     * Applicant, address and property values copied in from the previous screen's extras and
     * forwarded unchanged; getStringExtra gives null for any key that was not sent, and that null
     * is passed on as is.
     */
    String username,applicationNo,appType,firstName,lastName,gender,fatherName,contact,adhaar,plot;
    String con_house, con_street, con_landmark, con_area, con_district, con_pin;
    String comm_house, comm_street, comm_area, comm_district, comm_pin;
    String holding,khata,locality;


    /**
     * Item lists for the category, tariff, connection-type and premises dialogs; onCreate fills
     * all but tariffArr, which only FillSubCategory sets once a category is picked.
     */
    String[] categoryArr;
    String[] tariffArr;
    String[] connectionTypeArr;
    String[] premisesTypeArr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_connection_page3);

        //receiving data from previous page
        username = getIntent().getStringExtra("username");
        applicationNo = getIntent().getStringExtra("applicationNo");
        appType = getIntent().getStringExtra("appType");
        adhaar = getIntent().getStringExtra("adhaar");
        firstName = getIntent().getStringExtra("firstName");
        lastName = getIntent().getStringExtra("lastName");
        fatherName = getIntent().getStringExtra("fatherName");
        contact = getIntent().getStringExtra("contact");
        gender = getIntent().getStringExtra("gender");
        holding = getIntent().getStringExtra("holding");
        khata = getIntent().getStringExtra("khata");
        plot = getIntent().getStringExtra("plot");
        locality = getIntent().getStringExtra("locality");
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

        //component initaialise
        initComponent();

        // string declaration for select
        categoryArr = new String[]{"Domestic", "Commercial"};
        connectionTypeArr = new String[]{"Permanent"};
        premisesTypeArr = new String[]{"Agricultural Land", "Apartment",
                "Duplex Under Society", "Individual House", "Individual Industrial Unit",
                "Individual Shop", "Multi-Storey Housing Complex", "Multi-Storey Shopping Complex",
                "Others"};


        //Component initaialize
        txttotalLoad = findViewById(R.id.NewConnectionTotalLoad);
        txtplotSize = findViewById(R.id.NewConnectionPlotSize);
        txtcoveredArea = findViewById(R.id.NewConnectionCoveredArea);
        dedicatedGroup = findViewById(R.id.dedicatedLine);
        btncategory = findViewById(R.id.NewConnectionSupplyCategory);
        btnsubCategory = findViewById(R.id.NewConnectionSupplySubCategory);
        btnConnectionType = findViewById(R.id.NewConnectionConnectionType);
        btnPremises = findViewById(R.id.NewConnectionPremisesType);
        btnPurpose = findViewById(R.id.NewConnectionPurpose);
        btnAreaboard = findViewById(R.id.NewConnectionAreaBoard);
        btnCircle = findViewById(R.id.NewConnectionCircle);
        btnDivision = findViewById(R.id.NewConnectionDivision);
        btnSubDivision = findViewById(R.id.NewConnectionSubDivision);
        ceaGroup = findViewById(R.id.ceaMeter);
        btnNext2 = findViewById(R.id.btnNext2);
        // On each press the radio groups are turned into "1"/"0" strings first, then validate()
        // decides whether every value is packed into the Intent or a toast is shown.
        btnNext2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Code For Dadicated Radio Button
                int selectedDedicated = dedicatedGroup.getCheckedRadioButtonId();
                dedicatedRadio = findViewById(selectedDedicated);
                String dedicated;
                if(dedicatedRadio.getText().toString().equals("Yes"))
                    dedicated = "1";
                else
                    dedicated = "0";

                //Code For Cea Radio Button
                int selectedCea = ceaGroup.getCheckedRadioButtonId();
                // Same conversion for the second group, sent to page 4 under the key "cea".
                ceaRadio = findViewById(selectedCea);
                String cea;
                if(ceaRadio.getText().toString().equals("Yes"))
                    cea = "1";
                else
                    cea = "0";

                // validate() marks every empty selection before answering, so a failed press shows
                // all missing fields at once along with the toast.
                if(validate()==1) {
                    Intent intent = new Intent(NewConnectionPage3Activity.this, NewConnectionPage4Activity.class);

                    // Pass All Data to another page
                    intent.putExtra("username", username);
                    intent.putExtra("applicationNo", applicationNo);
                    intent.putExtra("appType", appType);
                    intent.putExtra("gender", gender);
                    intent.putExtra("adhaar", adhaar);
                    intent.putExtra("firstName", firstName);
                    intent.putExtra("lastName", lastName);
                    intent.putExtra("fatherName", fatherName);
                    intent.putExtra("contact", contact);
                    intent.putExtra("holding", holding);
                    intent.putExtra("plot", plot);
                    intent.putExtra("khata", khata);
                    intent.putExtra("locality", locality);
                    intent.putExtra("comm_house", comm_house);
                    intent.putExtra("comm_street", comm_street);
                    intent.putExtra("comm_area", comm_area);
                    intent.putExtra("comm_district", comm_district);
                    intent.putExtra("comm_pin", comm_pin);
                    intent.putExtra("con_house", con_house);
                    intent.putExtra("con_street", con_street);
                    intent.putExtra("con_area", con_area);
                    intent.putExtra("con_district", con_district);
                    intent.putExtra("con_pin", con_pin);
                    intent.putExtra("con_landmark", con_landmark);
                    // Plot size and covered area are read straight from their text fields and are
                    // not checked by validate(), so they can reach page 4 as empty strings.
                    intent.putExtra("plotSize", txtplotSize.getEditText().getText().toString());
                    intent.putExtra("coveredArea", txtcoveredArea.getEditText().getText().toString());
                    intent.putExtra("category", categoryString);
                    // The tariff pick travels under the key "tariff", and the total load under
                    // "totalload".
                    intent.putExtra("tariff", categorySubString);
                    intent.putExtra("connectionType", connectionTypeString);
                    intent.putExtra("premises", premisesTypeString);
                    intent.putExtra("purpose", purposeString);
                    intent.putExtra("totalload", txttotalLoad.getEditText().getText().toString());
                    intent.putExtra("areaboard", areaString);
                    intent.putExtra("circle", circleString);
                    intent.putExtra("division", divisionString);
                    intent.putExtra("subdivision", subDivisionString);
                    intent.putExtra("dedicated", dedicated);
                    intent.putExtra("cea", cea);

                    //Intent to Open page 4
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getApplicationContext(),"Please fill the all required fields",Toast.LENGTH_LONG).show();
                }
            }
        });


        //limits the total load according to the selected tariff
        TextWatcher totalLoadWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // DS-URBAN and NDS-URBAN allow up to 85; e.g. typing 120 while DS-URBAN is
                // selected makes the field read 85.
                if (categorySubString == "DS-URBAN")
                {
                    try{
                        if (Integer.parseInt(txttotalLoad.getEditText().getText().toString()) > 85)
                        {
                            txttotalLoad.getEditText().setText("85");
                        }
                    }
                    catch(Exception ex)
                    {
                        txttotalLoad.getEditText().setText("1");
                    }
                }
                else if (categorySubString == "NDS-URBAN")
                {
                    try{
                        if (Integer.parseInt(txttotalLoad.getEditText().getText().toString()) > 85)
                        {
                            txttotalLoad.getEditText().setText("85");
                        }
                    }
                    catch(Exception ex)
                    {
                        txttotalLoad.getEditText().setText("1");
                    }
                }
                else {
                    try{
                        if (Integer.parseInt(txttotalLoad.getEditText().getText().toString()) > 2)
                        {
                            txttotalLoad.getEditText().setText("2");
                        }
                    }
                    catch(Exception ex)
                    {
                        txttotalLoad.getEditText().setText("1");
                        Toast.makeText(getApplicationContext(), "For above 2KW please select Urban as Tariff", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        txttotalLoad.getEditText().addTextChangedListener(totalLoadWatcher);
    }


    /**
     * Returns 1 when all ten required entries are non-empty, else 0. Every check runs without
     * stopping at the first failure, so each missing field gets its error marker in one pass. Any
     * exception during the checks also yields 0. Plot size, covered area and the two radio groups
     * are not checked here.
     */
    int validate() {
        int flag = 1;
        try {
            if (categoryString.isEmpty()) {
                flag = 0;
                btncategory.setError("Please select category");
            }
            if (categorySubString.isEmpty()) {
                flag = 0;
                btnsubCategory.setError("Please select category");
            }
            if (connectionTypeString.isEmpty()) {
                flag = 0;
                btnConnectionType.setError("Please select category");
            }
            if (premisesTypeString.isEmpty()) {
                flag = 0;
                btnPremises.setError("Please select category");
            }
            if (purposeString.isEmpty()) {
                flag = 0;
                btnPurpose.setError("Please select category");
            }
            // The load is checked as text. Once something has been typed, the watcher keeps it
            // numeric, so an untouched empty field is the case left to catch here.
            if (txttotalLoad.getEditText().getText().toString().isEmpty()) {
                flag = 0;
                txttotalLoad.setError("Please select category");
            }
            if (areaString.isEmpty()) {
                flag = 0;
                btnAreaboard.setError("Please select category");
            }
            if (circleString.isEmpty()) {
                flag = 0;
                btnCircle.setError("Please select category");
            }
            if (divisionString.isEmpty()) {
                flag = 0;
                btnDivision.setError("Please select category");
            }
            if (subDivisionString.isEmpty()) {
                flag = 0;
                btnSubDivision.setError("Please select category");
            }
        } catch (Exception ex) {
            flag = 0;
        }
        return flag;
    }
    /**
     * Attaches a click listener to each of the nine selector views. Each listener casts the
     * clicked view to Button and hands it to the matching show method, which writes the pick back
     * onto that same button.
     */
    private void initComponent()
    {
        findViewById(R.id.NewConnectionSupplyCategory).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showCategory((Button)v);
            }

        });

        findViewById(R.id.NewConnectionSupplySubCategory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubCategory((Button)v);
            }

        });

        findViewById(R.id.NewConnectionConnectionType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConnectionType((Button)v);
            }

        });

        findViewById(R.id.NewConnectionPremisesType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpremises((Button)v);
            }

        });

        findViewById(R.id.NewConnectionAreaBoard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaBoard((Button)v);
            }

        });

        findViewById(R.id.NewConnectionCircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCircle((Button)v);
            }

        });

        findViewById(R.id.NewConnectionDivision).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDivision((Button)v);
            }

        });

        findViewById(R.id.NewConnectionSubDivision).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A failure while building the sub-division dialog is reported as a prompt to pick
                // a division.
                try
                {
                    showSubDivision((Button)v);
                }
                catch (Exception ex)
                {
                    Toast.makeText(getApplicationContext(), "Error : Please select Division", Toast.LENGTH_LONG).show();
                }
            }

        });

        findViewById(R.id.NewConnectionPurpose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPurpose((Button)v);
            }

        });
    }

    /**
     * Opens the category dialog with the first item pre-checked; nothing is stored until an item
     * is tapped, and cancelling keeps the previous category.
     */
    private void showCategory(final Button bt)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionPage3Activity.this);
        builder.setCancelable(true);

        builder.setSingleChoiceItems(categoryArr, 0, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(categoryArr[which]);
                categoryString = categoryArr[which];
                // The tariff list depends on the category, so an earlier tariff is cleared and
                // must be picked again.
                categorySubString = "";
                btnsubCategory.setText("Select Tariff (Sub Category)");
                // Must follow the assignment above, since the tariff list is chosen from the new
                // category.
                FillSubCategory(categoryString);
            }
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Lists tariffArr, which is only filled after a category pick, so the category has to be
     * chosen first.
     */
    private void showSubCategory(final Button bt)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionPage3Activity.this);
        builder.setCancelable(true);

        builder.setSingleChoiceItems(tariffArr, 0, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(tariffArr[which]);
                categorySubString = tariffArr[which];
                // The load cap depends on the tariff, so an entered load is checked again.
                if (!txttotalLoad.getEditText().getText().toString().isEmpty())
                    txttotalLoad.getEditText().setText(txttotalLoad.getEditText().getText());
            }
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * connectionTypeArr holds a single entry, so this dialog offers one choice, which must still
     * be tapped for validate() to pass.
     */
    private void showConnectionType(final Button bt)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionPage3Activity.this);
        builder.setCancelable(true);

        builder.setSingleChoiceItems(connectionTypeArr, 0, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(connectionTypeArr[which]);
                connectionTypeString = connectionTypeArr[which];
            }
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Stores the displayed label itself as premisesTypeString, which page 4 receives under
     * "premises".
     */
    private void showpremises(final Button bt)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionPage3Activity.this);
        builder.setCancelable(true);

        builder.setSingleChoiceItems(premisesTypeArr, 0, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(premisesTypeArr[which]);
                premisesTypeString = premisesTypeArr[which];
            }
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * A purposeofSupply is built once for the labels and again inside the click handler, where the
     * tapped index is resolved. Each instance must therefore list its entries in the same order
     * for the stored name to match the tapped label.
     */
    private void showPurpose(final Button bt)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionPage3Activity.this);
        builder.setCancelable(true);

        // Copies each entry's name into an array sized from the list, in list order, because the
        // dialog takes a String array.
        String[] purpose = new String[new purposeofSupply()._purpose.size()];
        int i = 0;
        for(purposeofSupply.office o : new purposeofSupply()._purpose)
        {
            purpose[i] = o.name;
            i=i+1;
        }

        builder.setSingleChoiceItems(purpose, 0, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(new purposeofSupply()._purpose.get(which).name);
                purposeString = new purposeofSupply()._purpose.get(which).name;
            }
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();

        dialog.show();
    }
    /**
     * Area board is the top of the office hierarchy; its pick supplies the id that filters circles
     * and resets every level below it.
     */
    private void showAreaBoard(final Button bt)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionPage3Activity.this);
        builder.setCancelable(true);

        String[] areaboard = new String[new officeMapping()._areaboard.size()];
        int i = 0;
        for(officeMapping.office o : new officeMapping()._areaboard)
        {
            areaboard[i] = o.name;
            i=i+1;
        }

        builder.setSingleChoiceItems(areaboard, 0, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(new officeMapping()._areaboard.get(which).name);
                areaString = new officeMapping()._areaboard.get(which).name;
                // The board's id, not its name, is what getCircle matches against each circle's
                // subId.
                int subId = new officeMapping()._areaboard.get(which).id;
                // circleArr is rebuilt; the circle, division and sub-division chosen under another
                // area board are cleared and must be picked again.
                circleString = divisionString = subDivisionString = "";
                divisionArr = subDivisionArr = new String[0];
                // The button labels are reset so the shown text agrees with the cleared selection
                // strings.
                btnCircle.setText("Select Circle");
                btnDivision.setText("Select Division");
                btnSubDivision.setText("Select Sub Division");
                getCircle(subId);
            }
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();

        dialog.show();
    }
    /**
     * circleArr stays empty until an area board is picked, so before that the dialog opens with
     * nothing to choose.
     */
    private void showCircle(final Button bt) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionPage3Activity.this);
            builder.setCancelable(true);

            builder.setSingleChoiceItems(circleArr, 0, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    bt.setTextColor(Color.BLACK);
                    bt.setText(circleArr[which]);
                    circleString = circleArr[which];

                    // Finds the id of the picked circle by scanning a fresh circleList for its
                    // name. If several entries match, the last one wins; no match leaves 0, which
                    // then selects the divisions whose subId is 0.
                    int subId = 0;
                    for(circleList.office o : new circleList()._circle)
                    {
                        if(o.name == circleString)
                        {
                            subId = o.id;
                        }
                    }
                    // This rebuilds divisionArr from the circle's id; the division and
                    // sub-division chosen under another circle are cleared.
                    divisionString = subDivisionString = "";
                    subDivisionArr = new String[0];
                    btnDivision.setText("Select Division");
                    btnSubDivision.setText("Select Sub Division");
                    getDivision(subId);
                }
            });

            // create and show the alert dialog
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Please select Areaboard", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Mirrors showCircle one level down: divisionArr is only filled by getDivision after a circle
     * pick.
     */
    private void showDivision(final Button bt)
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionPage3Activity.this);
            builder.setCancelable(true);

            builder.setSingleChoiceItems(divisionArr, 0, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    bt.setTextColor(Color.BLACK);
                    bt.setText(divisionArr[which]);
                    divisionString = divisionArr[which];

                    // Same name-to-id lookup as in showCircle, against divisionList; the resulting
                    // id filters the sub-divisions in getSubDivision.
                    int subId = 0;
                    for(divisionList.office o : new divisionList()._division)
                    {
                        if(o.name == divisionString)
                        {
                            subId = o.id;
                        }
                    }
                    // This rebuilds subDivisionArr; a sub-division chosen under another division
                    // is cleared.
                    subDivisionString = "";
                    btnSubDivision.setText("Select Sub Division");
                    getSubDivision(subId);
                }
            });

            // create and show the alert dialog
            AlertDialog dialog = builder.create();

            dialog.show();
        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(),"Please select Circle",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The last level of the hierarchy: its pick is stored but rebuilds no further list.
     */
    private void showSubDivision(final Button bt)
    {
        try{

        AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionPage3Activity.this);
        builder.setCancelable(true);

        if(subDivisionArr != null)
        {
            builder.setSingleChoiceItems(subDivisionArr, 0, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    bt.setTextColor(Color.BLACK);
                    bt.setText(subDivisionArr[which]);
                    subDivisionString = subDivisionArr[which];
                }
            });

            // create and show the alert dialog
            AlertDialog dialog = builder.create();

            dialog.show();
        }

        }
    catch (Exception ex)
    {
        Toast.makeText(getApplicationContext(), "Please select Division", Toast.LENGTH_LONG).show();
    }
    }

    /**
     * Rebuilds subDivisionArr from the sub-divisions whose subId equals the given division id,
     * keeping the list's order; e.g. if three entries carry subId 7, getSubDivision(7) yields
     * those three names. On an exception the message is toasted and the old array is kept, since
     * the assignment comes last.
     */
    public void getSubDivision(int subId)
    {
        try {

            List<subDivisionList.office> subDivisionList = new ArrayList<>();

            for (subDivisionList.office o : new subDivisionList()._subdivision)
            {
                if (o.subId == subId)
                {
                    subDivisionList.add(o);
                }
            }

            String[] subDivisionStringArr = new String[subDivisionList.size()];
            int i = 0;
            for (subDivisionList.office sub : subDivisionList) {
                subDivisionStringArr[i] = sub.name;
                i = i + 1;
            }
            subDivisionArr = subDivisionStringArr;
        }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),"ERROR : "+ex.getMessage(),Toast.LENGTH_LONG).show();
            }
    }

    /**
     * Same filter-then-copy as getSubDivision, over divisionList, with subId holding the parent
     * circle's id; an id with no matches gives an empty array, so the division dialog opens empty.
     */
    public void getDivision(int subId)
    {
        try{

        List<divisionList.office> divisionList = new ArrayList<>();

        for(divisionList.office o : new divisionList()._division)
        {
            if(o.subId == subId)
            {
                divisionList.add(o);
            }
        }

        String[] divisionStringArr = new String[divisionList.size()];
        int i = 0;
        for(divisionList.office div : divisionList)
        {
            divisionStringArr[i] = div.name;
            i=i+1;
        }
        divisionArr = divisionStringArr;
        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(),"ERROR : "+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same filter-then-copy over circleList, keyed by the area board id passed from showAreaBoard;
     * the new array replaces circleArr only after it is fully built.
     */
    public void getCircle(int subId)
    {
        try{

        List<circleList.office> circleList = new ArrayList<>();

        for(circleList.office o : new circleList()._circle)
        {
            if(o.subId == subId)
            {
                circleList.add(o);
            }
        }

        String[] circleStringArr = new String[circleList.size()];
        int i = 0;
        for(circleList.office cir : circleList)
        {
            circleStringArr[i] = cir.name;
            i=i+1;
        }
        circleArr = circleStringArr;
        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(),"ERROR : "+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * "Domestic" gives the DS tariffs and every other category, here only "Commercial", gives the
     * NDS tariffs; in each pair, the URBAN entry is the one the total-load watcher allows up to
     * 85.
     */
    private void FillSubCategory(String category)
    {
        if(category == "Domestic")
        {
            tariffArr = new String[]{"DS-RURAL", "DS-URBAN"};
        }
        else
        {
            tariffArr = new String[]{"NDS-RURAL", "NDS-URBAN"};
        }
    }
}
