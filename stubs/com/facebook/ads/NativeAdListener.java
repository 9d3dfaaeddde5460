/* Stand-in for the Facebook Audience Network NativeAdListener; the stand-in SDK fills no ad, so
 * only onError is ever called. */
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
