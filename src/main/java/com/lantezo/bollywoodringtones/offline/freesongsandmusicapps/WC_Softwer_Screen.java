/*
 * Loads ad settings from the backend and saves them for the other screens. The response body is
 * turned back into text, its data value is parsed as a second JSON object, and eleven named values
 * are written one by one to preferences. The shared ad manager is then initialized, so it reads
 * the freshly saved ids. Every reply from the server, good or bad, also calls initAds before
 * moving on. The offline path opens the next screen without it.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash: after 999 ms it fetches ad settings if online, stores them and opens StartUp_DIsp.
 * Every path ends in opening StartUp_DIsp and finishing, so a failed fetch never blocks the
 * app.
 */
public class WC_Softwer_Screen extends androidx.appcompat.app.AppCompatActivity {

    public void fetchAdSettings() {

        // Retrofit delivers these callbacks on the Android main thread, so they can start
        // activities and finish this one.
        ApiClient.getRetrofit().create(AdApi.class).getAdId("bollywoodtunes_api_appcreation").enqueue(new Callback() {
            @Override
            public void onResponse(final Call call, final Response response) {


                // When isSuccessful() is false nothing is parsed or stored, and the app moves on.
                if(response.isSuccessful()) {
                    try {


                        // isSuccessful() already means a 200 to 299 status; this narrows it to
                        // exactly 200. For example, a 204 takes the else branch and stores
                        // nothing.
                        if(response.code()==200) {

                            // The body arrives typed as Object (see AdApi), so it is turned back
                            // into text with Gson before org.json reads it.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));


                            // A missing "data" key throws JSONException and lands in the catch
                            // below.
                            String data =
                                    jsonObject.getString("data");


                            ////DATA
                            JSONObject jsonObject2 = new JSONObject(data);


                            // All eleven reads happen before any write. One missing key throws
                            // before anything is stored, so the previous settings stay whole.
                            String Admob_Ads_Appli_ID = jsonObject2.getString("Admob_Ads_Appli_ID");
                            String Admob_Ads_Native_ID = jsonObject2.getString("Admob_Ads_Native_ID");
                            String Admob_Ads_Interstitial_ID = jsonObject2.getString("Admob_Ads_Interstitial_ID");
                            String StartApp_AdsID = jsonObject2.getString("StartApp_AdsID");
                            String Facebook_Ads_Banner_ID = jsonObject2.getString("Facebook_Ads_Banner_ID");
                            String Facebook_Ads_Interstitial_ID = jsonObject2.getString("Facebook_Ads_Interstitial_ID");
                            String Facebook_Ads_Native_ID = jsonObject2.getString("Facebook_Ads_Native_ID");
                            String Unity_Game_ID = jsonObject2.getString("Unity_Game_ID");
                            String is_Active = jsonObject2.getString("is_Active");
                            String new_app_pkg = jsonObject2.getString("new_app_pkg");
                            String update_app_msg = jsonObject2.getString("update_app_msg");
                            // ////DATA END


                            PrefsHelper.putString(WC_Softwer_Screen.this, "FATCHSTARTAPPADSID", StartApp_AdsID);

                            // These key strings must match the ones read elsewhere:
                            // AdManager.initAds reads VERIABLESINTERSTITIAL and
                            // VERIABLESADMOB_APP_ID, and StartUp_DIsp reads FATCHFBADSBANNER2.
                            PrefsHelper.putString(WC_Softwer_Screen.this, "NATIVEAD", Admob_Ads_Native_ID);

                            PrefsHelper.putString(WC_Softwer_Screen.this, "VERIABLESINTERSTITIAL", Admob_Ads_Interstitial_ID);


                            PrefsHelper.putString(WC_Softwer_Screen.this, "FATCHFBADSBANNER2", Facebook_Ads_Banner_ID);

                            PrefsHelper.putString(WC_Softwer_Screen.this, "VERIABLESADMOB_APP_ID", Admob_Ads_Appli_ID);

                            PrefsHelper.putString(WC_Softwer_Screen.this, "Unity_APP_ID", Unity_Game_ID);

                            PrefsHelper.putString(WC_Softwer_Screen.this, "FATCHFBADSINTERSTITIAL", Facebook_Ads_Interstitial_ID);

                            PrefsHelper.putString(WC_Softwer_Screen.this, "FATCHFBADSNATIVE", Facebook_Ads_Native_ID);

                            PrefsHelper.putString(WC_Softwer_Screen.this, "FATCHAPP_IS_ACTIVE", is_Active);
                            PrefsHelper.putString(WC_Softwer_Screen.this, "FATCHAPP_NEW_PACKAGE", new_app_pkg);
                            PrefsHelper.putString(WC_Softwer_Screen.this, "FATCHAPP_UPDATE_MASSAGE", update_app_msg);

                            // Runs after the writes, and each commit() has already finished, so
                            // initAds sees the ids just saved.
                            AdManager.getInstance().initAds(WC_Softwer_Screen.this);

                            startActivity(new Intent(WC_Softwer_Screen.this, StartUp_DIsp.class));
                            // Finishing removes the splash, so Back from the next screen does not
                            // return here.
                            finish();


                        }else{
                            // Another success status: initAds uses whatever ids were stored
                            // before, or the empty defaults.
                            AdManager.getInstance().initAds(WC_Softwer_Screen.this);

                            startActivity(new Intent(WC_Softwer_Screen.this, StartUp_DIsp.class));
                            finish();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parsing stopped before any write, so the settings from an earlier run
                        // are still in place.
                        AdManager.getInstance().initAds(WC_Softwer_Screen.this);

                        startActivity(new Intent(WC_Softwer_Screen.this, StartUp_DIsp.class));
                        finish();

                    }
                }else{
                    // Error statuses such as 404 or 500 end here with the same fallback.
                    AdManager.getInstance().initAds(WC_Softwer_Screen.this);

                    startActivity(new Intent(WC_Softwer_Screen.this, StartUp_DIsp.class));
                    finish();
                }

            }


            @Override
            public void onFailure(Call call, Throwable t) {

                // Reached when no response could be read at all, such as a network or conversion
                // failure.
                AdManager.getInstance().initAds(WC_Softwer_Screen.this);

                startActivity(new Intent(WC_Softwer_Screen.this, StartUp_DIsp.class));
                finish();
            }

        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.out_screen_song);

        // The Handler is built on the main thread, so run() executes on that thread after the
        // delay.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This check only decides whether to fetch; the offline branch also skips initAds.
                if(ApiClient.isNetworkAvailable(WC_Softwer_Screen.this)){
                    fetchAdSettings();

                }else{
                    startActivity(new Intent(WC_Softwer_Screen.this, StartUp_DIsp.class));
                    finish();

                }
            }
        }, 999);
    }


}
