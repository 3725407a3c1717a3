/*
 * Robolectric tests of the screens before and around login: splash timing, the first page's two
 * buttons, sign-up followed by login, the error paths of both, the main page's service buttons,
 * and the no-network hand-off. The main looper is advanced by hand with idleFor to test delays.
 * ConnectivityManager's shadow fakes a missing network, and the saved network is put back later.
 */
package in.co.welrovan.ezy_bzly;

import static in.co.welrovan.ezy_bzly.TestSupport.await;
import static in.co.welrovan.ezy_bzly.TestSupport.launch;
import static in.co.welrovan.ezy_bzly.TestSupport.nextStarted;
import static in.co.welrovan.ezy_bzly.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    @Test
    public void splashShowsItsImageThenOpensTheFirstPageAfterThreeSeconds() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        assertNotNull(((ImageView) splash.findViewById(R.id.imgSpalsh)).getDrawable());
        // After 2900 ms, just short of three seconds, nothing has started; another 100 ms reaches
        // 3000 ms and starts FirstPageActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(FirstPageActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstPageOpensLoginAndSignup() {
        FirstPageActivity first = launch(FirstPageActivity.class, new Intent());
        // getNextStartedActivity consumes the intent, so each click is checked right after it
        // happens.
        first.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        first.findViewById(R.id.btn_signup).performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    private SignupActivity signUp(String phone) {
        SignupActivity signup = launch(SignupActivity.class, new Intent());
        ((EditText) signup.findViewById(R.id.signUp_name)).setText("Asha Kumari");
        ((EditText) signup.findViewById(R.id.signUp_email)).setText("asha@example.com");
        ((EditText) signup.findViewById(R.id.signUp_city)).setText("रांची");
        ((EditText) signup.findViewById(R.id.signUp_phone)).setText(phone);
        // Fills every field, including a city in Devanagari, and submits; callers check the
        // outcome.
        signup.findViewById(R.id.email_sign_in_button).performClick();
        return signup;
    }

    @Test
    public void signUpThenLogInWithThePhoneOpensTheMainPage() throws Exception {
        // Deriving the phone from the clock keeps it from clashing with numbers other tests
        // registered, since a second sign-up with the same number is refused.
        String phone = "98" + (System.nanoTime() % 100000000L);
        SignupActivity signup = signUp(phone);
        assertEquals(LoginActivity.class.getName(), nextStarted(signup).getComponent().getClassName());
        // The city field is stored as district, and its non-Latin text must arrive unchanged.
        assertEquals("रांची", TestSupport.server().users.get(phone).get("district"));

        // A second sign-up with the same phone is refused with the retry toast.
        signUp(phone);
        await(toast("Please try again later"));

        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        // Logging in with the newly registered phone reaches MainActivity and hands the phone on
        // as username.
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(phone, main.getStringExtra("username"));
    }

    @Test
    public void aRegistrationRefusedWithAJsonBodyClosesItsDialog() throws Exception {
        String api = System.getProperty("api.url");
        // A refusal whose body is a JSON object; the screen must still close its dialog
        // afterwards.
        System.setProperty("api.url", TestSupport.answering(400, "{\"message\":\"Phone number already registered\"}"));
        try {
            SignupActivity signup = signUp("9800000009");
            await(toast("Please try again later"));
            assertFalse(signup.progressDialog.isShowing());
        } finally {
            // Restored so later tests reach the shared server again.
            System.setProperty("api.url", api);
        }
    }

    @Test
    public void anUnknownUserStaysOnTheLoginPage() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_phone)).setText("1111111111");
        login.findViewById(R.id.btn_login).performClick();
        // LoginActivity shows this toast only for a 401 whose body is not a JSON object, so this
        // also checks the form of the server's reply.
        await(toast("Invalid user name, please sign up first"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mainPageButtonsOpenTheServicesWithTheUserName() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("username", "9800000001"));
        int[] buttons = {R.id.btn_newConnection, R.id.btn_complain, R.id.btn_advancePay,
                R.id.btn_mobileUpdate, R.id.btn_payNewConnection};
        Class<?>[] screens = {NewConnectionActivity.class, ComplainActivity.class, AdvancePayActivity.class,
                MobileUpdateActivity.class, payNewConnectionActivity.class};
        // Each click's intent is popped before the next click, so the i-th button maps to the i-th
        // screen, and each carries the same username.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("9800000001", next.getStringExtra("username"));
        }
    }

    @Test
    public void withoutNetworkTheMainPageGivesWayToNoInternetUntilTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored later in the test.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // A null active network makes MainActivity start NoInternetActivity and finish before it
        // sets its layout.
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity main = launch(MainActivity.class, new Intent());
        assertEquals(NoInternetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        NoInternetActivity noInternet = launch(NoInternetActivity.class, new Intent());
        View message = noInternet.findViewById(R.id.lyt_no_connection);
        // With no network, tapping the message hides it; a second later it shows again and nothing
        // has started.
        message.performClick();
        assertEquals(View.GONE, message.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, message.getVisibility());
        assertNull(shadowOf(noInternet).getNextStartedActivity());

        // With the network back, the same tap and wait start MainActivity.
        shadowOf(cm).setActiveNetworkInfo(connected);
        message.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(noInternet).getNextStartedActivity().getComponent().getClassName());
    }
}
