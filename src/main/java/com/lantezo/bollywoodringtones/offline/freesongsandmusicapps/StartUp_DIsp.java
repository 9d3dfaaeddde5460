/*
 * Start screen that shows a banner ad and one native ad, and opens the song list from a tile.
 * onCreate loads the banner with an id the splash screen saved. It then requests a single native
 * ad, whose listener records an impression and fills the image and title views. freeAppClick
 * forwards taps to the native ad once it exists. When offline, the tile goes straight to the song
 * list. Otherwise it goes through the shared interstitial, whose callback opens the list after the
 * ad closes, or at once if none is ready.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartUp_DIsp extends androidx.appcompat.app.AppCompatActivity {

    private StartAppNativeAd nativeAd = new StartAppNativeAd(this);
    /**
     * Null until an ad arrives; freeAppClick and the listener both check it before use.
     */
    private NativeAdDetails nativeAdDetails = null;
    private ImageView adImage = null;
    private TextView adTitle = null;

    public void freeAppClick(View view) {
        if (nativeAdDetails != null) {
            // A tap before any ad has arrived does nothing.
            nativeAdDetails.sendClick(this);
        }
    }

    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAds = nativeAd.getNativeAds();
            // Only one ad was requested, so only the first entry is used.
            if (nativeAds.size() > 0) {
                nativeAdDetails = nativeAds.get(0);
            }

            // The impression is recorded even if the views are missing; the views are filled only
            // when both were found.
            if (nativeAdDetails != null) {
                nativeAdDetails.sendImpression(StartUp_DIsp.this);
                if (adImage != null && adTitle != null) {
                    // Enabled now that there is ad content to show.
                    adImage.setEnabled(true);
                    adTitle.setEnabled(true);
                    adImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    adTitle.setText(nativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (adTitle != null) {
                // Replaces the loading text set in onCreate.
                adTitle.setText("Error while loading Native Ad");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veritys_song_screen);

        // Empty if the splash screen never stored a banner id.
        String bannerId = PrefsHelper.getString(StartUp_DIsp.this,"FATCHFBADSBANNER2","");

        RelativeLayout ad_layout = findViewById(R.id.container_wiew);
        AdView adView = new AdView(this, bannerId, AdSize.BANNER_HEIGHT_50);
        ad_layout.addView(adView);
        adView.loadAd();

        // Assigned before the native request below, so the listener can fill them when the ad
        // arrives.
        adImage = findViewById(R.id.imgFreeApp);
        adTitle = findViewById(R.id.txtFreeApp);
        if (adTitle != null) {
            adTitle.setText("Loading Native Ad...");
        }
        nativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true) // auto download images
                .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150), adEventListener);

        ImageView alltypeTune=findViewById(R.id.alltype_tune);

        alltypeTune.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // When offline no ad could load, so the interstitial is skipped.
                if (!AdManager.isConnected(StartUp_DIsp.this)) {

                    startActivity(new Intent(StartUp_DIsp.this, Song_LIst_Disp.class));

                } else {


                    AdManager.getInstance().showInterstitial(StartUp_DIsp.this, new AdManager.AdCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(StartUp_DIsp.this, Song_LIst_Disp.class));
                        }
                    });

                }
            }
        });
    }
}
