/*
 * Registration screen. A button press copies the name, email, city and phone boxes into a
 * registerData object, which Gson turns into JSON. HttpUtils.post2 sends that JSON as a UTF-8 body
 * to "login/Register". The reply decides the next step: HTTP 201 opens LoginActivity from either
 * the failure or the success path, and other codes show an error toast. A non-cancelable progress
 * dialog covers the screen from the click until a response callback dismisses it.
 */
package in.co.welrovan.ezy_bzly;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

public class SignupActivity extends AppCompatActivity {
    /**
     * Only btn_signup is assigned; the "email_sign_in_button" id is the one that starts
     * registration.
     */
    Button btn_login,btn_signup;
    ProgressDialog progressDialog;
    EditText _name,_email,_phone,_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        _name=findViewById(R.id.signUp_name);
        _email=findViewById(R.id.signUp_email);
        _phone=findViewById(R.id.signUp_phone);
        _city=findViewById(R.id.signUp_city);
        btn_signup=findViewById(R.id.email_sign_in_button);

        try {
            btn_signup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new dialog is made on each click; the callbacks below close it before
                    // showing a result.
                    progressDialog = new ProgressDialog(SignupActivity.this);
                    progressDialog.setMessage("Register User...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();


                    // Text is sent exactly as typed, empty boxes included, with no checks before
                    // the request. The city box fills the district key.
                    registerData entry = new registerData();
                    entry.name=_name.getText().toString();
                    entry.email=_email.getText().toString();
                    entry.district=_city.getText().toString();
                    entry.phone=_phone.getText().toString();

                    Gson gson1 = new Gson();
                    String jsonStr = gson1.toJson(entry);

                    try {
                        StringEntity entity = new StringEntity(jsonStr, "UTF-8");
                        RequestParams rp = new RequestParams();
                        rp.add("r", jsonStr);
                        // The JSON object overload of onFailure forwards to the String one below,
                        // so both kinds of error body share one set of status rules.
                        HttpUtils.post2(SignupActivity.this.getApplicationContext(), "login/Register", entity, new JsonHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                                progressDialog.dismiss();
                               if(statusCode ==201 )
                                {
                                    Toast.makeText(getApplicationContext(), "Register Success" , Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                               else if(statusCode==400  )
                                {
                                    Toast.makeText(getApplicationContext(), "Please try again later", Toast.LENGTH_LONG).show();
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(), "Some technical error, Please try again.", Toast.LENGTH_LONG).show();
                                }
                                super.onFailure(statusCode, headers, responseString, throwable);

                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                // An error body that is a JSON object, or none at all, gets the same
                                // handling as a plain-text one.
                                onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
                            }



                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);

                                progressDialog.dismiss();

                                try{
                                    if(statusCode ==201 )
                                    {
                                        Toast.makeText(getApplicationContext(), "Register Success" , Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                                        // SignupActivity is not finished, so Back from the login
                                        // screen returns here with the fields still filled.
                                        startActivity(intent);
                                    }
                                    else if(statusCode==400  )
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
                                }


                            }




                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String response) {

                                super.onSuccess(statusCode, headers, response);
                                progressDialog.dismiss();

                                Log.d("SUCCESS", "onSuccess: "+response);
                            }
                        });
                    }
                    catch (Exception ex)
                    {
                    }
                }
            });

        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG);
        }


    }







    /**
     * Gson writes these four field names as the JSON keys of the register request.
     */
    public class registerData{

        public String name,email,district,phone;

    }
}
