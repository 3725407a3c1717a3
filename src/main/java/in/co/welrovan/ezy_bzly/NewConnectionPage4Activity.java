/*
 * Collects the fourth step of a new-connection application: a photograph, an ID proof and an
 * address proof, along with the chosen proof types. onCreate reads the applicant details passed
 * from the earlier page and wires up the buttons. Each upload button sets fileName and opens a
 * system file chooser; onActivityResult then hands the picked path to UploadFile, which POSTs it
 * as multipart data and stores the path the server returns in the matching *Soft field. The two
 * DDL buttons open single-choice dialogs that fill IDProofString and AddressProofString, and Next
 * forwards everything to NewConnectionPage5Activity only after validate passes.
 */
package in.co.welrovan.ezy_bzly;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NewConnectionPage4Activity extends AppCompatActivity {

    /**
     * Filled from the launching intent in onCreate; applicationNo is also sent as a header with
     * every upload.
     */
    String username,applicationNo,appType,gender;
    /**
     * Request code for the chooser; onActivityResult ignores results that arrive with any other
     * code.
     */
    private static final int PICK_FILE_REQUEST = 1;
    private String selectedFilePath;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Upload endpoint, read from the "upload.url" system property and falling back to the given
     * default when that property is unset.
     */
    private String SERVER_URL = System.getProperty("upload.url", "https://upload.example/api/v1/Upload");
    TextView NewConnectionPhotoTxt;
    ImageView ivAttachment;
    int serverResponseCode = 0;
    /**
     * Created in UploadFile.onPreExecute and dismissed in onPostExecute, so it is only valid while
     * an upload is running.
     */
    ProgressDialog progressDialog;
    Button btnNext4,btnPhoto, btnIDProof,btnAddressProof,btnIDProofDDL,btnAddressProofDDL;
    ProgressDialog dialog;
    /**
     * Set by whichever upload button was clicked last and read when the chooser result arrives, so
     * it names the document for the pending pick.
     */
    String fileName = "";
    String[] IDProofArr,AddressProofArr;
    /**
     * Full label text picked in the proof-type dialogs; empty means no choice yet, which validate
     * reports as an error.
     */
    String IDProofString = "";
    String AddressProofString = "";
    /**
     * Path from the most recent server reply, whichever document it was for.
     */
    String filePath="";
    /**
     * Server-side paths of the uploaded documents; these, not the local files, are what the next
     * page receives.
     */
    String photographSoft = "";
    String IDProofSoft = "";
    String AddressProofSoft = "";

    /**
     * Applicant and premises details from earlier pages, carried through this page unchanged.
     */
    String adhaar,firstName,lastName,fatherName,contact,holding,khata,plot,locality,
            comm_house,comm_street,comm_area,comm_district,comm_pin;
    String con_house,con_street,con_area,con_district,con_pin,con_landmark,
            plotSize,coveredArea,category,tariff,connectionType,premises,
            purpose,totalload,areaboard,circle,division,subdivision,dedicated,cea;

    /**
     * Extras missing from the intent come back as null and are forwarded as null by the Next
     * button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_connection_page4);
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
        plotSize = getIntent().getStringExtra("plotSize");
        coveredArea = getIntent().getStringExtra("coveredArea");
        category = getIntent().getStringExtra("category");
        tariff = getIntent().getStringExtra("tariff");
        connectionType = getIntent().getStringExtra("connectionType");
        premises = getIntent().getStringExtra("premises");
        purpose = getIntent().getStringExtra("purpose");
        totalload = getIntent().getStringExtra("totalload");
        areaboard = getIntent().getStringExtra("areaboard");
        circle = getIntent().getStringExtra("circle");
        division = getIntent().getStringExtra("division");
        subdivision = getIntent().getStringExtra("subdivision");
        dedicated = getIntent().getStringExtra("dedicated");
        cea = getIntent().getStringExtra("cea");

        // Runs before the label arrays below are assigned, which works because the dialogs read
        // the arrays only when a DDL button is clicked.
        initComponent(); //set listeners for DDLs

        // The selected label string itself, not its index, is stored and forwarded.
        IDProofArr = new String[]  {"Electoral identity card",
                "Passport",
                "Driving license",
                "Ration card",
                "Photo identity card issued by Government agency",
                "PAN card",
                "Certificate from village Pradhan/ Patwari/ Lekhpal/ village level worker/ village chowkidar/ Primary school teacher/ in-charge of primary health centre etc" };

        // The last entry refers back to the earlier items, but it is stored like any other label
        // when chosen.
        AddressProofArr = new String[]  {
                "1. Copy of sale deed or lease deed or in the case of agricultural connections a copy of khasra / khatauni / khata nakal",
                "2. Registered General Power of Attorney",
                "3. Municipal tax receipt or Demand notice or other related document",
                "4. Letter of allotment",
                "An applicant who is not an owner but an occupier of the premises shall along with any one of the documents listed at (i) to (iv) above also furnish a no objection certificate from owner of the premises" };

        // These fields are the upload buttons; initComponent uses locals with the same names for
        // the DDL buttons.
        btnPhoto = findViewById(R.id.NewConnectionPhoto);
        btnIDProof= findViewById(R.id.NewConnectionIDproof);
        btnAddressProof= findViewById(R.id.NewConnectionAddressProof);

        NewConnectionPhotoTxt = findViewById(R.id.NewConnectionPhotoTxt);

        // Looked up again here so that validate can put its error marks on the DDL buttons.
        btnIDProofDDL = findViewById(R.id.NewConnectionIDproofDDL);
        btnAddressProofDDL = findViewById(R.id.NewConnectionAddressProofDDL);

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // fileName becomes the docType of the next upload. It must stay "photograph",
                // "idproof" or "addressproof", because the server's returned path is matched
                // against these words. The slot stays empty until the server returns this
                // document's path.
                fileName = "photograph";
                showFileChooser("image/*");
                // startActivityForResult returns at once, so this clearing runs before any result
                // or upload can fill the slot.
                photographSoft = "";
            }
        });

        btnIDProof.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fileName = "idproof";
                showFileChooser("*/*");
                IDProofSoft = "";
            }
        });

        btnAddressProof.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fileName = "addressproof";
                showFileChooser("*/*");
                AddressProofSoft = "";
            }
        });


        btnNext4 = findViewById(R.id.btnNext4);
        btnNext4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Moving on requires validate to return exactly 1; anything else keeps the user on
                // this page with a toast.
                if(validate() == 1){
                    Intent myIntent = new Intent(NewConnectionPage4Activity.this, NewConnectionPage5Activity.class);
                    myIntent.putExtra("username", username);
                    myIntent.putExtra("applicationNo", applicationNo);
                    myIntent.putExtra("appType", appType);
                    myIntent.putExtra("gender", gender);
                    myIntent.putExtra("adhaar", adhaar);
                    myIntent.putExtra("firstName", firstName);
                    myIntent.putExtra("lastName", lastName);
                    myIntent.putExtra("fatherName", fatherName);
                    myIntent.putExtra("contact", contact);
                    myIntent.putExtra("holding", holding);
                    myIntent.putExtra("plot", plot);
                    myIntent.putExtra("khata", khata);
                    myIntent.putExtra("locality", locality);
                    myIntent.putExtra("comm_house", comm_house);
                    myIntent.putExtra("comm_street", comm_street);
                    myIntent.putExtra("comm_area", comm_area);
                    myIntent.putExtra("comm_district", comm_district);
                    myIntent.putExtra("comm_pin", comm_pin);
                    myIntent.putExtra("con_house", con_house);
                    myIntent.putExtra("con_street", con_street);
                    myIntent.putExtra("con_area", con_area);
                    myIntent.putExtra("con_district", con_district);
                    myIntent.putExtra("con_pin", con_pin);
                    myIntent.putExtra("con_landmark", con_landmark);
                    myIntent.putExtra("plotSize", plotSize);
                    myIntent.putExtra("coveredArea", coveredArea);
                    myIntent.putExtra("category", category);
                    myIntent.putExtra("tariff", tariff);
                    myIntent.putExtra("connectionType", connectionType);
                    myIntent.putExtra("premises", premises);
                    myIntent.putExtra("purpose", purpose);
                    myIntent.putExtra("totalload", totalload);
                    myIntent.putExtra("areaboard", areaboard);
                    myIntent.putExtra("circle", circle);
                    myIntent.putExtra("division", division);
                    myIntent.putExtra("subdivision", subdivision);
                    myIntent.putExtra("dedicated", dedicated);
                    myIntent.putExtra("cea", cea);
                    // Proof-type labels go under "idproof"/"addressproof" and the uploaded server
                    // paths under the "...Soft" keys.
                    myIntent.putExtra("photographSoft", photographSoft);
                    myIntent.putExtra("idproof", IDProofString);
                    myIntent.putExtra("addressproof", AddressProofString);
                    myIntent.putExtra("idproofSoft", IDProofSoft);
                    myIntent.putExtra("addressproofSoft", AddressProofSoft);
                    startActivity(myIntent);
                }else{
                    Toast.makeText(getApplicationContext(), "Please check the all data", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns 1 only when all five values are non-empty, otherwise 0. Every check runs, so each
     * missing item gets its own error mark at once instead of stopping at the first. Example: with
     * a photo uploaded and both types chosen but no proofs uploaded, btnIDProof and
     * btnAddressProof get errors and the result is 0.
     */
    int validate(){
        int rvalue = 0;
        try {
            // only reported as valid once every check has run without error
            int valid = 1;
            if (photographSoft.isEmpty()) {
                btnPhoto.setError("Please upload photograph");
                valid = 0;
            }
            if (IDProofString.isEmpty()) {
                btnIDProofDDL.setError("Please select ID proof type");
                valid = 0;
            }
            if (AddressProofString.isEmpty()) {
                btnAddressProofDDL.setError("Please select Address proof type");
                valid = 0;
            }
            if (IDProofSoft.isEmpty()) {
                btnIDProof.setError("Please choose ID proof");
                valid = 0;
            }
            if (AddressProofSoft.isEmpty()) {
                btnAddressProof.setError("Please choose Address proof");
                valid = 0;
            }
            // rvalue is assigned only after all checks, so an exception part-way through leaves
            // the result at 0.
            rvalue = valid;
        }catch (Exception ex){}
        return rvalue;
    }

    /**
     * The local buttons here are the DDL buttons, found by different ids from the same-named
     * fields.
     */
    private void initComponent() {
        Button btnIDProof = findViewById(R.id.NewConnectionIDproofDDL);
        btnIDProof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked button is passed in so that the dialog can write the chosen label
                // onto it.
                showIDProof((Button) v);
            }
        });

        Button btnAddressProof = findViewById(R.id.NewConnectionAddressProofDDL);
        btnAddressProof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressProof((Button) v);
            }
        });
     }

    /**
     * Item 0 is shown preselected, but nothing is stored until the user taps an item; cancelling
     * leaves IDProofString as it was. Example: tapping item 1 sets both the button text and
     * IDProofString to "Passport".
     */
    private void showIDProof(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(IDProofArr, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                // Black text marks the button as holding a real selection rather than its prompt.
                bt.setTextColor(Color.BLACK);
                bt.setText(IDProofArr[item]);
                IDProofString = IDProofArr[item];
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same pattern as showIDProof, filling AddressProofString from AddressProofArr.
     */
    private void showAddressProof(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(AddressProofArr, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(AddressProofArr[item]);
                AddressProofString = AddressProofArr[item];
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showFileChooser(String filetype) {
        Intent intent = new Intent();
        intent.setType(filetype);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), PICK_FILE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing, so the document slot that the click cleared stays empty.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_FILE_REQUEST) {
                if (data == null) {
                    return;
                }
                try {
                    // FilePath.getPath turns the returned Uri into a path; a null or empty result
                    // leads to the toast below instead of an upload.
                    selectedFilePath = FilePath.getPath(this, data.getData());
                    // The extension is taken from the path text, for example "jpg" for
                    // ".../a.jpg", and is sent to the server as the ext header.
                    String ext = MimeTypeMap.getFileExtensionFromUrl(selectedFilePath);
                    Log.i(TAG, "Selected File Path:" + selectedFilePath);
                    if (selectedFilePath != null && !selectedFilePath.equals("")) {
                        UploadFile uploadfile = new UploadFile();
                        // Argument order must match doInBackground's params: path, docType,
                        // extension, application number.
                        uploadfile.execute(selectedFilePath,fileName,ext,applicationNo);
                    } else {
                        Toast.makeText(getApplicationContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while resolving or starting the upload is shown as a toast,
                    // and no upload runs.
                    Toast.makeText(getApplicationContext(), "ERROR : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * onPreExecute shows a blocking progress dialog on the UI thread, doInBackground sends the
     * file and parses the reply, and onPostExecute dismisses the dialog and shows a toast. The
     * result is "OK" for HTTP 200, the server's reason phrase for other statuses, or "Executed"
     * when the file is missing or a failure occurs.
     */
    public class UploadFile extends AsyncTask<String, Void, String> {
        int serverResponseCode = 0;

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if(result == "OK") {
                Toast.makeText(getApplicationContext(), "Upload Successfully", Toast.LENGTH_LONG).show();
            }
            else{
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(NewConnectionPage4Activity.this);
            progressDialog.setMessage("Uploading File...");
            // Not cancelable, so the user cannot use the page while the upload runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... params) {
            String responseMessage = null;
            FileInputStream fileInputStream = null;
            DataOutputStream outputStream = null;
            HttpURLConnection httpURLConnection = null;
            String lineEnd = "\r\n";
            String twoHyphens = "--";
            // The same boundary must appear in the Content-Type header and in every part delimiter
            // written below.
            String boundary = "*****";
            int bytesRead, bytesAvailable, bufferSize;
            byte[] buffer;
            // Caps each read-and-write chunk at 1 MiB.
            int maxBufferSize = 1024 * 1024;
            try {
                String sourceFileUri = params[0];
                String docType = params[1];
                String ext = params[2];
                String applicationNo = params[3];
                File sourceFile = new File(sourceFileUri);
                // A path that is not a regular file returns "Executed" without contacting the
                // server, and onPostExecute shows that text.
                if (!sourceFile.isFile()) {
                    return "Executed";
                }
                fileInputStream = new FileInputStream(sourceFile);
                URL url = new URL(SERVER_URL);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

                // The document metadata travels in request headers, not as form fields; the body
                // carries only the file.
                httpURLConnection.setRequestProperty("bill", sourceFileUri);
                httpURLConnection.setRequestProperty("applicationNo", applicationNo);
                httpURLConnection.setRequestProperty("docType", docType);
                httpURLConnection.setRequestProperty("ext", ext);
                outputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                // Every document type is sent as a single part named "photo", with the full local
                // path as its filename.
                outputStream.writeBytes("Content-Disposition: form-data;" + "   name=\"photo\";filename=\"" + sourceFileUri + "\"" + lineEnd);
                outputStream.writeBytes(lineEnd);
                // Each chunk is sized by available() and capped at 1 MiB. Example: a 2.5 MiB file
                // is sent as 1 MiB, 1 MiB and 0.5 MiB; available() then gives 0, the zero-length
                // read returns 0 and the loop ends.
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                buffer = new byte[bufferSize];
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                while (bytesRead > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                    bytesAvailable = fileInputStream.available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                }
                outputStream.writeBytes(lineEnd);
                // Closing delimiter, boundary with trailing "--", which ends the multipart body.
                outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                // Reading the status code completes the request and waits for the server's reply.
                serverResponseCode = httpURLConnection.getResponseCode();
                responseMessage = httpURLConnection.getResponseMessage();

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (fileInputStream != null) fileInputStream.close();
                } catch (Exception ex) {}
                if (httpURLConnection != null) httpURLConnection.disconnect();
                // On any send failure the stream and connection are released and "Executed" is
                // returned.
                return "Executed";
            }
            try
            {
                // The reply is read in chunks of up to 1024 bytes, and each chunk is parsed on its
                // own as JSON into a response object.
                InputStream responseStream = httpURLConnection.getInputStream();

                byte[] res = new byte[1024];
                int read;
                while ((read = responseStream.read(res)) > 0){
                    String line = new String(res, 0, read, "utf-8");
                    response resp= new Gson().fromJson(line, response.class);
                    filePath = resp.filePath;
                    // The slot is chosen by a substring match on the returned path, not by which
                    // button started the upload; a path containing none of the three words fills
                    // no slot.
                    if(resp.filePath.contains("photograph")){
                        photographSoft = resp.filePath;
                    }
                    if(resp.filePath.contains("idproof")){
                        IDProofSoft =resp.filePath;
                    }
                    if(resp.filePath.contains("addressproof")){
                        AddressProofSoft = resp.filePath;
                    }
                    Log.d(TAG, "doInBackground: "+line);
                }
                responseStream.close();
            }
            catch(Exception ex) {
            }
            try {
                fileInputStream.close();
                outputStream.flush();
                outputStream.close();
                // Any status other than 200 returns the HTTP reason phrase instead, for example
                // "Not Found" for 404.
                if(serverResponseCode == 200){
                    return "OK";
                }
                return responseMessage;
            } catch (Exception e) {
                e.printStackTrace();
                return "Executed";
            }
        }
    }

    /**
     * Gson fills these fields from the JSON keys "status" and "filePath" by matching names.
     */
    public class response {
        public int status;
        public String filePath;
    }

}
