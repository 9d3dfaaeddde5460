/* Stand-in for the Google Mobile Ads AdListener; the stand-in SDK fills no ad, so only
 * onAdFailedToLoad is ever called. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
