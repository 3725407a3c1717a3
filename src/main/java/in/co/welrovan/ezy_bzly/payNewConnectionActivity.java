/*
 * Fills a list screen once, when the activity is created, by handing four six-item string arrays
 * to lstPayDemandCustomAdaptor. Afterwards the only thing kept is the list view.
 */
package in.co.welrovan.ezy_bzly;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

public class payNewConnectionActivity extends AppCompatActivity {
    ListView simpleList;
    /**
     * The four arrays are passed side by side, so index i in each is meant for the same row, and
     * all four lengths have to stay equal.
     */
    String countryList[] = {"India", "China", "australia", "Portugle", "America", "NewZealand"};
    String flags[] = {"India-1", "China-1", "australia-1", "Portugle-1", "America-1", "NewZealand-1"};
    String fname[] = {"India-1", "China-1", "australia-1", "Portugle-1", "America-1", "NewZealand-1"};
    String amount[] = {"India-1", "China-1", "australia-1", "Portugle-1", "America-1", "NewZealand-1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_new_connection);

        simpleList = findViewById(R.id.payDemandList);
        lstPayDemandCustomAdaptor customAdapter = new lstPayDemandCustomAdaptor(getApplicationContext(), countryList, flags, fname, amount);
        simpleList.setAdapter(customAdapter);

    }
}
