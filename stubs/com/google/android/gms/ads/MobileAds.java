/* Stand-in for Google MobileAds: initialising only keeps the app id, as the stand-in SDK fills no
 * ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
