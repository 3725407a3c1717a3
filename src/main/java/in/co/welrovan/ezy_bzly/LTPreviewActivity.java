package in.co.welrovan.ezy_bzly;

import android.os.Bundle;

/**
 * Shows a submitted LT application, by its "applicationNo", with the bill page's WebView, toolbar
 * and print button.
 */
public class LTPreviewActivity extends BillPayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An empty BillNo makes BillPayActivity set up its page without loading a bill.
        getIntent().putExtra("BillNo", "");
        super.onCreate(savedInstanceState);
        browser.loadUrl(HttpUtils.getAbsoluteUrl("application/LTPreview?applicationNo=" + getIntent().getStringExtra("applicationNo")));
    }
}
