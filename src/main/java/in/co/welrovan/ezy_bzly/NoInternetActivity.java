/*
 * Screen shown when there is no network. Tapping the message swaps it for a progress bar, waits
 * one second and then checks the active network. When a network is connected it starts
 * MainActivity; when not, it shows the message again so the user can retry.
 */
package in.co.welrovan.ezy_bzly;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

public class NoInternetActivity extends AppCompatActivity {

    private ProgressBar progress_bar;
    private LinearLayout lyt_no_connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        initComponent();
    }

    private void initComponent() {

        progress_bar = findViewById(R.id.progress_bar);
        lyt_no_connection = findViewById(R.id.lyt_no_connection);
        // Starts in the message state; the progress bar is visible only while a retry is waiting.
        progress_bar.setVisibility(View.GONE);
        lyt_no_connection.setVisibility(View.VISIBLE);

        // Tapping the message retries the connection after a short delay
        lyt_no_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress_bar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.GONE);

                // The Handler is created on the UI thread inside the click callback, so run
                // executes there too and can change the views directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isNetworkConnected()){
                            // This screen is not finished, so it stays below MainActivity on the
                            // back stack.
                            Intent intent = new Intent( NoInternetActivity.this, MainActivity.class);
                            startActivity(intent);
                        }else {
                            progress_bar.setVisibility(View.GONE);
                            lyt_no_connection.setVisibility(View.VISIBLE);
                        }



                    }
                }, 1000);
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes this screen; any other item only toasts its title, and the call
        // goes on to the superclass either way.
        if(item.getItemId() == android.R.id.home){
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }
}
