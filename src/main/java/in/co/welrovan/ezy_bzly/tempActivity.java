/*
 * Shows the activity_temp layout when created and does nothing else; it holds no state and handles
 * no input.
 */
package in.co.welrovan.ezy_bzly;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class tempActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
    }
}
