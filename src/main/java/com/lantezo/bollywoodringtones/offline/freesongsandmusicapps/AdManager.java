/*
 * Keeps one shared interstitial ad and runs a caller's action after the ad closes, or at once when
 * no ad is ready. initAds sets up the ad SDK and loads the interstitial with ids the splash screen
 * saved in preferences. Its listener reloads a fresh ad after every close. showInterstitial can
 * show an ad only after initAds has created one. It parks the action in a field that the close
 * listener later reads and clears. isConnected answers whether mobile or wifi is connected or
 * connecting.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager {

    private InterstitialAd interstitialAd;


    /**
     * Pending action for the ad on screen. showInterstitial sets it, and it is set back to null
     * right after it runs, so each stored action runs at most once.
     */
    private AdCallback adCallback;

    /**
     * Kept so the first load and every reload use the same request.
     */
    private AdRequest adRequest;

    public interface AdCallback {
        void callbackCall();
    }

    private static AdManager instance;

    /**
     * Creates the instance on the first call, with no locking, and returns that same object
     * afterwards.
     */
    static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    void initAds(Context context) {

        // If the splash fetch never stored these keys, both ids fall back to the empty default.
        MobileAds.initialize(context, PrefsHelper.getString(context, "VERIABLESADMOB_APP_ID", ""));


        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(PrefsHelper.getString(context,"VERIABLESINTERSTITIAL",""));


        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The action runs before the reload and is then cleared, so a later close does not
                // repeat it.
                if (adCallback != null) {
                    adCallback.callbackCall();
                    adCallback = null;
                }
                // Reloading here lets the next showInterstitial call find a loaded ad.
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }

    void showInterstitial(final Context context, AdCallback adCallback) {
        this.adCallback = adCallback;
        // Stays null until initAds has run; the outer else then runs the action at once.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                // The action is not run here; onAdClosed picks it up from the field once the user
                // closes the ad.
                interstitialAd.show();
            } else {
                // The caller is not held up: a new request is made only when isLoading() is false,
                // and the callback runs right away in both branches.
                if (!interstitialAd.isLoading()) {
                    interstitialAd.loadAd(adRequest);
                    if (this.adCallback != null) {
                        this.adCallback.callbackCall();
                        this.adCallback = null;
                    }
                } else {
                    if (this.adCallback != null) {
                        this.adCallback.callbackCall();
                        this.adCallback = null;
                    }
                }
            }
        } else {
            if (this.adCallback != null) {
                this.adCallback.callbackCall();
                this.adCallback = null;
            }
        }
    }

    static boolean isConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio (or without wifi) has no info for that type: no state.
        NetworkInfo.State mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null
                ? null : connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null
                ? null : connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // Any live link wins. For example, mobile DISCONNECTED with wifi CONNECTED returns true.
        // Both null, as on a device with neither type, returns false.
        if (mobile == NetworkInfo.State.CONNECTED
                || mobile == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTED) {

            return true;

        } else if (
                mobile == NetworkInfo.State.DISCONNECTED
                        ||
                        wifi == NetworkInfo.State.DISCONNECTED) {

            return false;
        }
        return false;
    }

}
