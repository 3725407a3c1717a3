package in.co.welrovan.ezy_bzly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/**
 * Shared by the tests: the stand-in server, the app's settings pointed at it, and ways to wait for
 * answers and to pick from the screens' dialogs.
 */
class TestSupport {
    private static StubServer server;

    static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            String base = "http://127.0.0.1:" + server.port();
            System.setProperty("api.url", base + "/api/");
            System.setProperty("urja.url", base + "/urja/");
            System.setProperty("upload.url", base + "/upload");
        }
        return server;
    }

    /** The address of a server that answers every request with this status and body. */
    static String answering(int status, String body) throws Exception {
        HttpServer odd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        odd.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        odd.start();
        return "http://127.0.0.1:" + odd.getAddress().getPort() + "/";
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static Callable<Boolean> toast(String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The labels of the latest picker dialog. */
    static List<String> choices() {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return labels;
    }

    /** Clicks the button, then taps the entry with that label in the dialog it opens. */
    static void pick(Activity activity, int buttonId, String label) {
        activity.findViewById(buttonId).performClick();
        int index = choices().indexOf(label);
        assertTrue(label + " offered", index >= 0);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int textInputLayoutId, String text) {
        ((TextInputLayout) activity.findViewById(textInputLayoutId)).getEditText().setText(text);
    }
}
