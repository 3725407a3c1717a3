/*
 * Logs a user in by phone number. A click shows a progress dialog the user cannot cancel, Gson
 * turns a loginData holding the typed phone into JSON, and HttpUtils.post2 sends it. Each callback
 * the handler overrides closes the dialog. A success starts MainActivity carrying the phone, a 401
 * tells the user to sign up, and other failures show a generic error. The progressDialog field is
 * replaced on each click and read by those callbacks.
 */
package in.co.welrovan.ezy_bzly;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

/**
 * Log-in screen. The phone number given at registration is the user name: it is posted as JSON to
 * "login/Login", and a success opens MainActivity with it as the "username" extra.
 */
public class LoginActivity extends AppCompatActivity {
    Button btn_login;
    ProgressDialog progressDialog;
    EditText _phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        _phone = findViewById(R.id.login_phone);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on every click. setCancelable(false) keeps it on screen
                // until a callback or the catch below dismisses it.
                progressDialog = new ProgressDialog(LoginActivity.this);
                progressDialog.setMessage("Logging in...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Declared final so the anonymous handler can still read entry.phone when the
                // reply arrives.
                final loginData entry = new loginData();
                entry.phone = _phone.getText().toString();
                String jsonStr = new Gson().toJson(entry);

                try {
                    // The StringEntity constructor can throw for the charset, which is why the
                    // whole send sits in the try. The catch only closes the dialog.
                    StringEntity entity = new StringEntity(jsonStr, "UTF-8");
                    HttpUtils.post2(LoginActivity.this.getApplicationContext(), "login/Login", entity, new JsonHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            progressDialog.dismiss();
                            if (statusCode == 401) {
                                Toast.makeText(getApplicationContext(), "Invalid user name, please sign up first", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Some technical error, Please try again.", Toast.LENGTH_LONG).show();
                            }
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Some technical error, Please try again.", Toast.LENGTH_LONG).show();
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            // The phone captured at click time, not the field's current text, is
                            // passed on as the username.
                            super.onSuccess(statusCode, headers, response);
                            progressDialog.dismiss();
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("username", entry.phone);
                            startActivity(intent);
                        }
                    });
                } catch (Exception ex) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Gson writes this field as the key "phone".
     */
    public class loginData {
        public String phone;
    }
}
