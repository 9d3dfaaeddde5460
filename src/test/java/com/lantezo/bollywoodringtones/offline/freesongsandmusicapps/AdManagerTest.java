/*
 * Checks AdManager's interstitial flow and its connectivity test under Robolectric. fresh clears
 * the private static instance before getInstance, interstitial reads the private ad field, and
 * network sets the shadow states of network types 0 and 1. The single test writes ad ids into
 * FATCHPREF_PROFILE, shows an interstitial before and after initAds, then walks through pairs of
 * network states.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** Drops the singleton that earlier tests in this JVM left behind. */
    static AdManager fresh() throws Exception {
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The first null is the target, as required for a static field; the second null is the
        // value that clears it.
        instance.set(null, null);
        return AdManager.getInstance();
    }

    static InterstitialAd interstitial(AdManager manager) throws Exception {
        Field field = AdManager.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(manager);
    }

    static void network(Context context, State mobile, State wifi) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mobile == null) {
            // A device without a mobile radio, such as a wifi-only tablet.
            shadowOf(cm).setNetworkInfo(0, null);
        } else {
            // Sets the status of the existing mobile entry; a null mobile instead removes type 0
            // altogether.
            shadowOf(cm.getNetworkInfo(0)).setConnectionStatus(mobile);
        }
        shadowOf(cm.getNetworkInfo(1)).setConnectionStatus(wifi);
    }

    @Test
    public void idsFromPrefsOneCallbackPerCallAndNetworkStates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("FATCHPREF_PROFILE", 0).edit()
                .putString("VERIABLESADMOB_APP_ID", "app-id").putString("VERIABLESINTERSTITIAL", "unit-id").commit();
        AdManager manager = fresh();
        int[] calls = {0};
        // Before initAds the callback still runs, exactly once.
        manager.showInterstitial(context, () -> calls[0]++);
        assertEquals(1, calls[0]);

        manager.initAds(context);
        InterstitialAd interstitial = interstitial(manager);
        assertEquals("app-id", MobileAds.appId);
        assertEquals("unit-id", interstitial.unitId);
        assertEquals(1, interstitial.loadRequests);
        manager.showInterstitial(context, () -> calls[0]++);
        // Runs the main-looper work that the show posted; after it, the callback has run once
        // more, not twice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls[0]);

        State c = State.CONNECTED, g = State.CONNECTING, d = State.DISCONNECTED;
        // Each pair is {mobile, wifi}: CONNECTING on either network counts as online, as does
        // CONNECTED.
        State[][] online = {{c, d}, {g, d}, {d, g}, {d, c}};
        for (State[] states : online) {
            network(context, states[0], states[1]);
            assertEquals(true, AdManager.isConnected(context));
        }
        network(context, d, d);
        assertEquals(false, AdManager.isConnected(context));
        // With no mobile entry, the wifi status alone decides.
        network(context, null, c);
        assertEquals(true, AdManager.isConnected(context));
        network(context, null, d);
        assertEquals(false, AdManager.isConnected(context));
    }
}
