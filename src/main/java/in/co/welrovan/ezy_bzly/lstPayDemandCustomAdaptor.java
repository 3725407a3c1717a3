/*
 * A list adapter over four parallel string arrays. The row count comes from countryList alone, and
 * getItem returns that array's entry. getView fills a list_pay_demand row with the i-th element of
 * each array, so every array must be at least as long as countryList or binding throws.
 */
package in.co.welrovan.ezy_bzly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shows the four arrays of payNewConnectionActivity side by side, one row for each index.
 */
public class lstPayDemandCustomAdaptor extends BaseAdapter {
    Context context;
    String countryList[], flags[], fname[], amount[];
    LayoutInflater inflater;

    public lstPayDemandCustomAdaptor(Context applicationContext, String[] countryList, String[] flags, String[] fname, String[] amount) {
        this.context = applicationContext;
        this.countryList = countryList;
        this.flags = flags;
        this.fname = fname;
        this.amount = amount;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return countryList.length;
    }

    @Override
    public Object getItem(int i) {
        return countryList[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when the ListView supplies one; only a null view is inflated.
        // attachToRoot is false because the ListView adds the row itself.
        if (view == null) {
            view = inflater.inflate(R.layout.list_pay_demand, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.lstCountry)).setText(countryList[i]);
        ((TextView) view.findViewById(R.id.lstFlag)).setText(flags[i]);
        ((TextView) view.findViewById(R.id.lstFname)).setText(fname[i]);
        ((TextView) view.findViewById(R.id.lstAmount)).setText(amount[i]);
        return view;
    }
}
