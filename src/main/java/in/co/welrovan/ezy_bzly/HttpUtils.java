package in.co.welrovan.ezy_bzly;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * One shared AsyncHttpClient for the app's API and the URJA consumer search. The addresses are
 * read from the system properties "api.url" and "urja.url" when each request is made.
 */
public class HttpUtils {
    private static final String BASE_URL = "https://api.example/api/";
    private static final String URJA_URL = "https://urja.example/api/";

    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void getURJA(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(System.getProperty("urja.url", URJA_URL) + url, params, responseHandler);
    }

    /**
     * Posts the entity as the JSON body.
     */
    public static void post2(Context context, String url, StringEntity entity, AsyncHttpResponseHandler responseHandler) {
        client.post(context, getAbsoluteUrl(url), entity, "application/json", responseHandler);
    }

    public static String getAbsoluteUrl(String relativeUrl) {
        return System.getProperty("api.url", BASE_URL) + relativeUrl;
    }
}
