/*
 * Robolectric tests of the consumer service screens against the test server, started once per
 * class. Helpers launch a screen, pick spinner values, type text, click, and await either the
 * progress dialog closing or a toast. Each test then checks on-screen fields, the intent the
 * screen starts, or what the server stored. One test points urja.url at an address built from a
 * fixed status and body, then restores it in finally; this works because HttpUtils reads the
 * property on each request.
 */
package in.co.welrovan.ezy_bzly;

import static in.co.welrovan.ezy_bzly.TestSupport.await;
import static in.co.welrovan.ezy_bzly.TestSupport.choices;
import static in.co.welrovan.ezy_bzly.TestSupport.launch;
import static in.co.welrovan.ezy_bzly.TestSupport.nextStarted;
import static in.co.welrovan.ezy_bzly.TestSupport.pick;
import static in.co.welrovan.ezy_bzly.TestSupport.toast;
import static in.co.welrovan.ezy_bzly.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsumerServicesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test. The same call is used inside tests to read what the server
        // stored.
        TestSupport.server();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The shared search step: choose the subdivision, type the number and fetch. It returns only
     * after the dialog closes, so callers see the finished search.
     */
    private AdvancePayActivity findForAdvance(String consumerNo, String subDivision) throws Exception {
        AdvancePayActivity page = launch(AdvancePayActivity.class, new Intent());
        pick(page, R.id.advbillsubDivision, subDivision);
        type(page, R.id.advbillConsumerNo, consumerNo);
        page.findViewById(R.id.btn_fetchadvBill).performClick();
        await(() -> !page.progressDialog.isShowing());
        return page;
    }

    @Test
    public void advancePaymentFindsTheConsumerAndOpensThePaymentPage() throws Exception {
        // The number is typed in lower case, yet the test expects LLP1001 on screen and a match.
        AdvancePayActivity page = findForAdvance("llp1001", "Lalpur");
        View screen = page.getWindow().getDecorView();
        assertEquals("Ramesh Kumar Oraon", text(screen, R.id.billadvconName));
        assertEquals("LLP1001", text(screen, R.id.bill_advconsumerNo));
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewadvPaynow).getVisibility());

        ((EditText) page.findViewById(R.id.adv_bill_amount)).setText("99");
        // 99 is one below the minimum, so no activity starts and the toast names Rs. 100.
        page.findViewById(R.id.btn_advpaybill).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        await(toast("Minimum amount for advanced payment is Rs. 100"));

        ((EditText) page.findViewById(R.id.adv_bill_amount)).setText("100");
        // 100 is accepted, so the minimum is inclusive.
        page.findViewById(R.id.btn_advpaybill).performClick();
        Intent pay = nextStarted(page);
        assertEquals(BillPayActivity.class.getName(), pay.getComponent().getClassName());
        // Advance payments carry the fixed bill number ADVANCEDBILL, with the typed amount as
        // totalAmount.
        assertEquals("ADVANCEDBILL", pay.getStringExtra("BillNo"));
        assertEquals("100", pay.getStringExtra("totalAmount"));
        assertEquals("LLP1001", pay.getStringExtra("consumerNo"));
        assertEquals("Lalpur", pay.getStringExtra("subDivision"));
    }

    @Test
    public void aConsumerInAnotherSubDivisionIsNotFound() throws Exception {
        // The same consumer in the wrong subdivision is not found, so the search is scoped by
        // subdivision and the pay section stays GONE.
        AdvancePayActivity page = findForAdvance("LLP1001", "Doranda");
        await(toast("Consumer not found"));
        assertEquals(View.GONE, page.findViewById(R.id.viewadvPaynow).getVisibility());
    }

    @Test
    public void aConsumerSearchAnsweredWithoutAConsumerObjectClosesItsDialog() throws Exception {
        String urja = System.getProperty("urja.url");
        // Neither reply is a JSON object holding a consumer: one is a 500 with an error body, the
        // other a 200 with an empty array. Both screens must still close their dialog.
        String[][] replies = {{"500", "{\"message\":\"Server busy\"}"}, {"200", "[]"}};
        try {
            for (String[] reply : replies) {
                // Each round points urja.url at a new address. Because HttpUtils reads the
                // property per request, the screens launched next use it.
                System.setProperty("urja.url", TestSupport.answering(Integer.parseInt(reply[0]), reply[1]));
                AdvancePayActivity advance = launch(AdvancePayActivity.class, new Intent());
                advance.findViewById(R.id.btn_fetchadvBill).performClick();
                await(() -> !advance.progressDialog.isShowing());
                MobileUpdateActivity mobile = launch(MobileUpdateActivity.class, new Intent());
                mobile.findViewById(R.id.btn_fetchmobileBill).performClick();
                await(() -> !mobile.progressDialog.isShowing());
            }
        } finally {
            // Restores the saved value so later tests reach the shared server.
            System.setProperty("urja.url", urja);
        }
    }

    @Test
    public void billPaymentLoadsTheBillingPageThenShowsPrint() {
        // These extras match what the advance payment screen sends after a valid amount.
        Intent intent = new Intent().putExtra("BillNo", "ADVANCEDBILL").putExtra("totalAmount", "250")
                .putExtra("consumerNo", "DRD2002").putExtra("subDivision", "Doranda");
        BillPayActivity page = launch(BillPayActivity.class, intent);
        WebView browser = page.findViewById(R.id.billPayPreview);
        String url = shadowOf(browser).getLastLoadedUrl();
        // The billing address is built from the four extras in the order billNo, conno,
        // totalAmount, subDiv.
        assertEquals("https://billing.example/ezybzly_billpayment.aspx?billNo=ADVANCEDBILL&conno=DRD2002&totalAmount=250&subDiv=Doranda", url);
        // The print button stays hidden until the page finishes loading; the test calls
        // onPageFinished by hand to show it.
        assertEquals(View.GONE, page.findViewById(R.id.fab).getVisibility());
        shadowOf(browser).getWebViewClient().onPageFinished(browser, url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void mobileUpdateSendsTheNewNumberForTheConsumer() throws Exception {
        MobileUpdateActivity page = launch(MobileUpdateActivity.class, new Intent());
        pick(page, R.id.mobilebillsubDivision, "Doranda");
        type(page, R.id.mobilebillConsumerNo, "DRD2002");
        page.findViewById(R.id.btn_fetchmobileBill).performClick();
        // Waits for the update section to become visible, which marks a found consumer.
        await(() -> page.findViewById(R.id.viewmobilePaynow).getVisibility() == View.VISIBLE);

        EditText mobile = page.findViewById(R.id.mobile_bill_mobile);
        EditText email = page.findViewById(R.id.mobile_bill_email);
        mobile.setText("9811111111");
        email.setText("sunita@example.com");
        page.findViewById(R.id.btn_mobilepaybill).performClick();
        // Success shows this message, and afterwards both fields are cleared.
        await(() -> text(page.getWindow().getDecorView(), R.id.txt_mobile_message).equals("Your request received."));
        assertEquals("", mobile.getText().toString());
        assertEquals("", email.getText().toString());
        boolean stored = false;
        for (Map<String, String> request : TestSupport.server().mobileRequests.values()) {
            // Scans every stored request, because other tests may have added some. Doranda is
            // expected to arrive as subdivision code 12, not by name.
            stored |= request.get("mobile").equals("9811111111") && request.get("subdiv").equals("12");
        }
        assertTrue(stored);
    }

    @Test
    public void aComplaintIsStoredAndItsReferenceShown() throws Exception {
        ComplainActivity page = launch(ComplainActivity.class, new Intent().putExtra("username", "9800000003"));
        pick(page, R.id.txt_complainType, "Billing");
        List<String> billing = new ArrayList<>();
        // The expected sub-types come from the same table filtered by Billing's id 3, so edits to
        // the table do not break the test.
        for (complainSubCategory.office sub : new complainSubCategory()._complainSubCategory) {
            if (sub.subId == 3) billing.add(sub.name);
        }
        page.findViewById(R.id.txt_complainSubType).performClick();
        assertEquals(billing, choices());
        pick(page, R.id.txt_complainSubType, "Excess Billing");
        pick(page, R.id.txt_complainsubDivision, "Lalpur");
        type(page, R.id.txt_complainConsumerNo, "LLP1001");
        type(page, R.id.txt_complainMessage, "Bill twice the usual");
        page.findViewById(R.id.btn_complainSubmit).performClick();

        TextView reference = page.findViewById(R.id.lbl_complainref);
        await(() -> reference.getVisibility() == View.VISIBLE);
        // The reference number is whatever follows the fixed prefix; it is the key into the
        // server's stored complaints.
        String refNo = reference.getText().toString().replace("Your Ref No. is ", "");
        Map<String, String> stored = TestSupport.server().complaints.get(refNo);
        // The stored complaint holds names, not ids, for the type, sub-type and subdivision, plus
        // the username passed in the intent.
        assertEquals("Excess Billing", stored.get("complainSubType"));
        assertEquals("Billing", stored.get("complainType"));
        assertEquals("Lalpur", stored.get("subdiv"));
        assertEquals("9800000003", stored.get("username"));
    }

    @Test
    public void payNewConnectionListsItsSixRows() {
        payNewConnectionActivity page = launch(payNewConnectionActivity.class, new Intent());
        ListView list = page.findViewById(R.id.payDemandList);
        ListAdapter adapter = list.getAdapter();
        // Expects six rows, and reads the last row's four columns through the adapter directly.
        assertEquals(6, adapter.getCount());
        View row = adapter.getView(5, null, list);
        assertEquals("NewZealand", text(row, R.id.lstCountry));
        assertEquals("NewZealand-1", text(row, R.id.lstFlag));
        assertEquals("NewZealand-1", text(row, R.id.lstFname));
        assertEquals("NewZealand-1", text(row, R.id.lstAmount));
    }

    @Test
    public void tempScreenOpens() {
        // Only checks that the screen inflates.
        assertNotNull(launch(tempActivity.class, new Intent()).findViewById(android.R.id.content));
    }
}
