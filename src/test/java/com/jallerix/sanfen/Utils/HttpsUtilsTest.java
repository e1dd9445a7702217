/*
 * Tests HttpsUtils.getHttpRequest against the test server. Three endpoints answer with JSON, and
 * the tips call only succeeds after a token is stored under Contant.TOKEN. With the server
 * stopped, the call ends in onFinished and shows the HttpUtil_ERROR toast.
 */
package com.jallerix.sanfen.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.base.MyApp;
import com.jallerix.sanfen.common.Contant;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;

public class HttpsUtilsTest extends ServerTestBase {

    private static String[] call(String url) {
        // The callback writes into an array: slot 0 holds the response and slot 1 holds
        // "finished".
        final String[] result = new String[2];
        HttpsUtils.getHttpRequest(new RequestParams(url), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                result[0] = response;
            }

            @Override
            public void onFinished() {
                result[1] = "finished";
            }
        });
        // The wait ends at the first of the two callbacks, so on success slot 1 may still be null,
        // and on failure slot 0 stays null.
        waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void startCallsAnswerThroughThePinnedCertificate() throws Exception {
        JSONObject matches = new JSONObject(call(Contant.match_index)[0]);
        assertEquals(200, matches.getInt("status_code"));
        assertTrue(matches.getJSONArray("data").length() > 0);

        JSONObject version = new JSONObject(call(Contant.appversion)[0]).getJSONArray("data").getJSONObject(0);
        assertEquals(3, version.getInt("version_code"));

        // The token is issued for user 1 and saved before the call that needs it.
        SPUtil.putString(Contant.TOKEN, server.store().issueToken(1));
        assertTrue(new JSONObject(call(Contant.tips)[0]).getBoolean("data"));
    }

    @Test
    public void aFailedCallToastsAndFinishes() {
        // Stopping the server makes the request fail. The finally block restarts it even when an
        // assertion fails, because the static server is shared by later tests.
        server.stop();
        try {
            String[] result = call(Contant.match_index);
            assertEquals("finished", result[1]);
            assertEquals(MyApp.getInstances().getString(R.string.HttpUtil_ERROR), ShadowToast.getTextOfLatestToast());
        } finally {
            restart();
        }
    }

    private static void restart() {
        try {
            // This replaces the static server field with a freshly started instance.
            server = stubserver.StubServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
