/*
 * Payment page host. It reads four intent extras, bill number, amount, consumer number and
 * sub-division, and loads a web payment page with them URL-encoded as query parameters. A blocking
 * progress dialog stays up until the page finishes loading. At that point the print button is
 * shown, and printPDF hands the WebView's content to the system print service.
 */
package in.co.welrovan.ezy_bzly;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BillPayActivity extends AppCompatActivity {
    WebView browser;
    String BillNo,totalAmount,consumerNo,subDivision;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pay);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        BillNo=getIntent().getStringExtra("BillNo");
        totalAmount=getIntent().getStringExtra("totalAmount");
        consumerNo=getIntent().getStringExtra("consumerNo");
        subDivision=getIntent().getStringExtra("subDivision");

            // Only onPageFinished dismisses this non-cancelable dialog.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        browser = findViewById(R.id.billPayPreview);
            browser.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    progressDialog.dismiss();
                    // Showing the fab only after loading means printing works on a rendered page.
                    findViewById(R.id.fab).setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps every link and redirect inside this WebView instead of
                    // passing it to another app.
                    return false;
                }
            });
            browser.setWebChromeClient(new WebChromeClient());
            WebSettings webSettings = browser.getSettings();
            webSettings.setJavaScriptEnabled(true);


        // The page loads only for a non-empty BillNo. AdvancePayActivity always sends
        // "ADVANCEDBILL". Uri.encode escapes each value, so a space in a sub-division name becomes
        // "%20".
        if (!BillNo.isEmpty()) {
            Log.d("TAG", "https://billing.example/ezybzly_billpayment.aspx?billNo=" + Uri.encode(BillNo)+"&conno="+Uri.encode(consumerNo)+"&totalAmount="+Uri.encode(totalAmount)+"&subDiv="+Uri.encode(subDivision) );
            browser.loadUrl("https://billing.example/ezybzly_billpayment.aspx?billNo=" + Uri.encode(BillNo)+"&conno="+Uri.encode(consumerNo)+"&totalAmount="+Uri.encode(totalAmount)+"&subDiv="+Uri.encode(subDivision) );
        }

    }
    /**
     * Builds a print job from the WebView's own print adapter with default attributes; the job is
     * named from the app name plus " NewConnection".
     */
    private void createWebPrintJob(WebView webView) {

        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();

        String jobName = getString(R.string.app_name) + " NewConnection";

        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }

    /**
     * The public method with a single View parameter matches the handler form that an
     * android:onClick layout attribute expects.
     */
    public void  printPDF(View view){
        createWebPrintJob(browser);

    }
}
