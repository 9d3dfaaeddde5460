/*
 * Reads and writes string settings in one private preferences file shared by the splash screen,
 * the ad manager and the start screen.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import android.content.Context;
import android.content.SharedPreferences;

class PrefsHelper {

    public static final String Interstitial_variable="VERIABLESINTERSTITIAL";
    public static final String mobile_ad_app_id="VERIABLESADMOB_APP_ID";

    public static final String EMI_Unity_APP_ID="Unity_APP_ID";
    public static final String EMI_NATIVEAD="NATIVEAD";

    static void putString(Context context, String key, String url) {
        // commit() writes synchronously, so a value read right after this call already sees the
        // new string.
        PrefsHelper.getEditor(context).putString(key, url).commit();
    }


    static String getString(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key was never stored.
        return PrefsHelper.getPrefs(context).getString(key,defaultValue);
    }


    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("FATCHPREF_PROFILE", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return PrefsHelper.getPrefs(context).edit();
    }
}
