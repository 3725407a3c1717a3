/*
 * Entry choice screen: it inflates its layout, finds the two buttons and gives each a listener
 * that starts LoginActivity or SignupActivity. Nothing here calls finish(), so pressing back on
 * either screen returns to this one.
 */
package in.co.welrovan.ezy_bzly;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Opened by the splash: leads to LoginActivity or SignupActivity.
 */
public class FirstPageActivity extends AppCompatActivity {
    Button btn_login, btn_signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_first_page);

        btn_login = findViewById(R.id.btn_login);
        btn_signup = findViewById(R.id.btn_signup);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstPageActivity.this, LoginActivity.class));
            }
        });
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstPageActivity.this, SignupActivity.class));
            }
        });
    }
}
