/*
 * Robolectric tests of the splash screen WC_Softwer_Screen. It fetches ad settings through
 * ApiClient from a MockWebServer, stores them in the FATCHPREF_PROFILE prefs, then opens
 * StartUp_DIsp and finishes. setUp points ApiClient.adsUrl at the server and clears its cached
 * retrofit, so each test's base url takes effect. body builds the server's answer, and runSplash
 * drives one splash to its end. The two tests cover a full answer, then the fallbacks: a short
 * answer, a 500, no network and a server that is down.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WC_Softwer_ScreenTest {

    /** Pref key written by the splash, and the settings key it is read from. */
    private static final String[][] KEYS = {
            {"FATCHSTARTAPPADSID", "StartApp_AdsID"}, {"NATIVEAD", "Admob_Ads_Native_ID"},
            {"VERIABLESINTERSTITIAL", "Admob_Ads_Interstitial_ID"},
            {"FATCHFBADSBANNER2", "Facebook_Ads_Banner_ID"}, {"VERIABLESADMOB_APP_ID", "Admob_Ads_Appli_ID"},
            {"Unity_APP_ID", "Unity_Game_ID"}, {"FATCHFBADSINTERSTITIAL", "Facebook_Ads_Interstitial_ID"},
            {"FATCHFBADSNATIVE", "Facebook_Ads_Native_ID"}, {"FATCHAPP_IS_ACTIVE", "is_Active"},
            {"FATCHAPP_NEW_PACKAGE", "new_app_pkg"}, {"FATCHAPP_UPDATE_MASSAGE", "update_app_msg"}};

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("FATCHPREF_PROFILE", 0);

    @Before
    public void setUp() throws Exception {
        server.start();
        // All splash requests go to the mock server; its url ends in "/".
        ApiClient.adsUrl = server.url("/").toString();
        // ApiClient caches its client across calls; each test starts from a fresh one.
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // The field is static, so the target object is null.
        retrofit.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Uses the first keys rows of KEYS, so a short count drops rows from the end. Each value is
     * the pref key lowercased plus "-id", so every pref can be checked against its own value. The
     * settings go in as a JSON string under data, not as a nested object. For example, body(1)
     * gives data = the string {"StartApp_AdsID":"fatchstartappadsid-id"}.
     */
    private static String body(int keys) throws Exception {
        JSONObject data = new JSONObject();
        for (int i = 0; i < keys; i++) {
            data.put(KEYS[i][1], KEYS[i][0].toLowerCase() + "-id");
        }
        return new JSONObject().put("data", data.toString()).toString();
    }

    /** Runs the splash to its end and checks that it opened the start screen and finished. */
    private void runSplash() throws Exception {
        WC_Softwer_Screen splash = Robolectric.buildActivity(WC_Softwer_Screen.class).setup().get();
        // Moves the paused main looper's clock 999 ms forward, running whatever the splash posted
        // with up to that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        // The callback comes on OkHttp's thread here (the main thread on a device).
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        // Runs what the callback posted to the main looper before the checks read the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StartUp_DIsp.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storesEverySettingAndOpensStartScreen() throws Exception {
        // A connected network lets the splash make its request.
        AdManagerTest.network(context, null, NetworkInfo.State.CONNECTED);
        server.enqueue(new MockResponse().setBody(body(KEYS.length)));
        runSplash();
        // The app name goes in the app query parameter; takeRequest waits at most 1 s for it.
        assertEquals("bollywoodtunes_api_appcreation",
                server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl().queryParameter("app"));
        for (String[] key : KEYS) {
            // Every pref holds exactly the value built for it in body.
            assertEquals(key[0].toLowerCase() + "-id", prefs.getString(key[0], null));
        }
    }

    @Test
    public void fallbacksStoreNothingAndStillOpenStartScreen() throws Exception {
        prefs.edit().putString("FATCHFBADSBANNER2", "earlier").commit();

        // This answer lacks only update_app_msg, yet the checks at the end show that no setting
        // from it was stored.
        server.enqueue(new MockResponse().setBody(body(KEYS.length - 1)));
        runSplash();
        // A server error: the splash must still move on to the start screen.
        server.enqueue(new MockResponse().setResponseCode(500));
        runSplash();

        AdManagerTest.network(context, NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        runSplash();
        // Offline, the splash makes no request, so the count stays at the two requests above.
        assertEquals(2, server.getRequestCount());
        AdManagerTest.network(context, NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED);

        // With the server down, the request fails outright.
        server.shutdown();
        runSplash();
        // None of the four runs overwrote the earlier banner id or stored the StartApp id.
        assertEquals("earlier", prefs.getString("FATCHFBADSBANNER2", null));
        assertNull(prefs.getString("FATCHSTARTAPPADSID", null));
    }
}
