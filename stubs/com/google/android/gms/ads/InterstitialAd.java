/* Stand-in for the Google Mobile Ads InterstitialAd: it fills no ad; each load answers
 * onAdFailedToLoad(3), "no fill", on the main looper to the listener set at that time, and
 * nothing is ever loaded or shown. Keeps the unit id and counts load requests. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public String unitId;
    public int loadRequests;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Counted before the listener check, so loads with no listener still count;
        // StartUp_DIspTest reads this count.
        loadRequests++;
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onAdFailedToLoad(3);
                }
            });
        }
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
    }
}
