/* Stand-in for the Facebook Audience Network InterstitialAd: it fills no ad; each load answers
 * onError, "no fill", on the main looper to the listener set at that time, and nothing is ever
 * loaded or shown. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * The context and placement id are dropped.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        final InterstitialAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onError(InterstitialAd.this, new AdError());
                }
            });
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
