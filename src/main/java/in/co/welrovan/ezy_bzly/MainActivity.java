package in.co.welrovan.ezy_bzly;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main page: one button for each service. Without a connected network it hands over to
 * NoInternetActivity.
 */
public class MainActivity extends AppCompatActivity {
    String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            startActivity(new Intent(this, NoInternetActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        username = getIntent().getStringExtra("username");

        open(R.id.btn_newConnection, NewConnectionActivity.class);
        open(R.id.btn_complain, ComplainActivity.class);
        open(R.id.btn_advancePay, AdvancePayActivity.class);
        open(R.id.btn_mobileUpdate, MobileUpdateActivity.class);
        open(R.id.btn_payNewConnection, payNewConnectionActivity.class);
    }

    /**
     * The button opens the screen and hands on "username", which the new connection form and the
     * complaint send to the server.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, screen);
                intent.putExtra("username", username);
                startActivity(intent);
            }
        });
    }
}
