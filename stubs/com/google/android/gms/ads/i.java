/* Stand-in for Google MobileAds (shortened name "i"): initialising only keeps the app id, as the
 * stand-in SDK fills no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    public static String appId;

    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }
}
