package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo.State;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUp_DIspTest {

    private static StartUp_DIsp start() {
        return Robolectric.buildActivity(StartUp_DIsp.class).setup().get();
    }

    private static String bannerId(StartUp_DIsp activity) {
        ViewGroup container = activity.findViewById(R.id.container_wiew);
        assertEquals(1, container.getChildCount());
        return ((AdView) container.getChildAt(0)).getPlacementId();
    }

    @Test
    public void bannerAndNativeAdText() {
        StartUp_DIsp none = start();
        // With nothing stored under FATCHFBADSBANNER2, the banner is built with an empty placement
        // id.
        assertEquals("", bannerId(none));
        // commit() writes at once, so the next activity's onCreate already reads banner-2.
        none.getSharedPreferences("FATCHPREF_PROFILE", 0).edit().putString("FATCHFBADSBANNER2", "banner-2").commit();
        // Only created: setup() would run the stand-in's posted no-fill answer.
        StartUp_DIsp activity = Robolectric.buildActivity(StartUp_DIsp.class).create().get();
        assertEquals("banner-2", bannerId(activity));

        TextView text = activity.findViewById(R.id.txtFreeApp);
        assertEquals("Loading Native Ad...", text.getText().toString());
        // Running the posted NativeAd onError replaces the loading text with the error text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error while loading Native Ad", text.getText().toString());
        // With no native ad loaded, tapping the image starts no activity.
        activity.findViewById(R.id.imgFreeApp).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void opensList(StartUp_DIsp activity) {
        activity.findViewById(R.id.alltype_tune).performClick();
        assertEquals(Song_LIst_Disp.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alltypeTuneOpensList() throws Exception {
        AdManager manager = AdManagerTest.fresh();
        StartUp_DIsp activity = start();
        // Before initAds, the click opens the list with no interstitial involved.
        opensList(activity);
        manager.initAds(activity);
        InterstitialAd interstitial = AdManagerTest.interstitial(manager);
        // Online goes through showInterstitial, which asks the unloaded interstitial to load.
        opensList(activity);
        assertEquals(2, interstitial.loadRequests);
        // Both network states are set to disconnected, so the screen sees no connection.
        AdManagerTest.network(activity, State.DISCONNECTED, State.DISCONNECTED);
        opensList(activity);
        // Offline, the click opens the list without a further load request, so the count stays at
        // 2.
        assertEquals(2, interstitial.loadRequests);
    }
}
