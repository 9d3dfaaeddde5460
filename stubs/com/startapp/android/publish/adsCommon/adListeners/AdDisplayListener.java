/* Stand-in for the StartApp SDK's AdDisplayListener; the stand-in SDK fills no ad, so only
 * adNotDisplayed is ever called. */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
