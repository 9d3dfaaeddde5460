/* Stand-in for the StartApp SDK's AdEventListener; the stand-in SDK fills no ad, so only
 * onFailedToReceiveAd is ever called. */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
