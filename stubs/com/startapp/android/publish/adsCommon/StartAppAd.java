/* Stand-in for the StartApp SDK's StartAppAd (interstitial): it fills no ad, so showAd answers
 * adNotDisplayed on the main looper and nothing is ever shown. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public void showAd(final AdDisplayListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            });
        }
    }

    /**
     * Empty here, whereas the StartApp SDK's onBackPressed shows an exit ad.
     */
    public void onBackPressed() {
    }
}
