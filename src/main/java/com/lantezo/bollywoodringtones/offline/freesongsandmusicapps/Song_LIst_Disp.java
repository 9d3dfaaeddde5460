/*
 * Shows a list of sounds bundled as raw resources, previews them through one shared MediaPlayer,
 * and sets a chosen one as the default ringtone, notification or alarm sound. onCreate builds a
 * SongItem for each raw resource that can be prepared and hands the list to an adapter whose rows
 * have a play button and a button that opens a dialog of three targets. Each target may first show
 * an ad, then checks storage permission, then calls copyRawToStorage, which can open the
 * system-settings write screen before copying the file and passing it to applyRingtone for
 * MediaStore registration. Permission and activity results come back with the target type as
 * request code and repeat the step that was waiting. The fields songObject, ringtoneFileName and
 * rawResourceId carry the chosen song between these steps, and a path keyed by PICK_CONTACT stores
 * a custom ringtone on a picked contact.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps playback, selection and pending-action state in instance fields, so adapter rows, dialog
 * buttons, ad callbacks and result callbacks all act on the same chosen song.
 */
public class Song_LIst_Disp extends AppCompatActivity {

    ListView songView;
    MyAdapter songAdapter;
    /**
     * The only preview player for the screen. Code that starts a sound releases the previous
     * player first, and a row is marked selected only while this player is playing that row's
     * sound.
     */
    MediaPlayer mmp;
    /**
     * The song last chosen by a row tap, a play button or an alert button. The copy and apply
     * steps read its name, so it must be set before they run; onCreate also uses it as a scratch
     * variable while it builds the list.
     */
    SongItem songObject;
    ImageView pictur_press;
    /**
     * Pattern "ss" keeps only the seconds field, 00 to 59; for example a duration of 23000 ms
     * formats as "23", which getView shows as "00:23".
     */
    SimpleDateFormat milisecToMinute;
    /**
     * Static, so every instance of this screen shares it; the play button moves it from 0 to 1 on
     * its first press, and this class never sets it back.
     */
    public static int Int_Mix_Possion;
    /**
     * onCreate reads this array at the same index as rawRingtoneResId, so it needs at least as
     * many entries as that array.
     */
    String[] images_icons = {"bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
            "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
            "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
            "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
            "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
            "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
            "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
            "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
            "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg",
            "bg1.jpg", "bg1.jpg", "bg1.jpg", "bg1.jpg"};
    /**
     * Backs the adapter. It holds entries only for resources whose player could be created, so a
     * position here can be lower than the matching resource index.
     */
    ArrayList<SongItem> songArray = new ArrayList<SongItem>();
    Uri uri;
    /**
     * File name of the song picked through its alert button, including the .mp3 suffix; it names
     * the copied file and, with its last four characters cut, appears in the contact toast.
     */
    private String ringtoneFileName;
    /**
     * Raw resource id kept as decimal text; copyRawToStorage turns it back into an int with
     * Integer.parseInt.
     */
    private String rawResourceId;
    /**
     * Dialog offering the three targets. The ad and permission paths dismiss it once they have
     * acted.
     */
    Dialog ringtone_Dialog;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Created only when onCreate finds a connection, so it stays null offline; the ringtone button
     * checks for null before using it.
     */
    private InterstitialAd interstitialAd;

    private NativeAd nativeAd;

    Context conn;
    /**
     * These three are shared by applyRingtone's branches: each branch fills them and the common
     * tail appends the text of toastId to builder and shows it.
     */
    Context toastContext;
    StringBuilder builder;
    int toastId;
    /**
     * Serves both as a request code and as a target value for copyRawToStorage and applyRingtone;
     * the value 100 keeps it apart from the RingtoneManager types 1, 2 and 4.
     */
    final private int PICK_CONTACT = 100;
    /**
     * Set while the storage permission request or the system-settings write screen is open. The
     * screen then stays, so that the result can resume the action.
     */
    boolean grantPending;
    SongLoadListener loadlistener;
    Song_LIst_Disp splay;
    /**
     * Order matches the names in arry_list_ring_names: onCreate pairs entry i here with name i.
     */
    int[] rawRingtoneResId = {R.raw.gully_boy_apna_time_aayega,
            R.raw.humkopyarhua, R.raw.ilovemummy, R.raw.jag_ghoomeya_female_version,
            R.raw.kala_chashma, R.raw.kalank_title_song, R.raw.kesari_arijit_singh_ve_maahi,
            R.raw.kgf_dheera_dheera, R.raw.kuchkuchhotahaiwhistle, R.raw.lejarenew,
            R.raw.main_phir_bhi_tumko_chahunga_female, R.raw.main_tera_boyfriend, R.raw.mantrabahubali,
            R.raw.merabholabhandari, R.raw.meradilbhikitna, R.raw.mercybadshah,
            R.raw.mererashkeqamar, R.raw.meri_zindagi_sawaari_solo, R.raw.merigoodnight, R.raw.milehotumhumko,
            R.raw.mohmohkedhaage, R.raw.naino_ne_baandhi_kaisi_dor_re,
            R.raw.namonamokedarnath, R.raw.o_saathi_tere_binaa, R.raw.pinga,
             R.raw.ring2, R.raw.ring7
    };

    String[] arry_list_ring_names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_leataning);
        splay = Song_LIst_Disp.this;


        // Ads load only with a connection; offline, interstitialAd stays null and the ringtone
        // button goes straight to the permission check.
        if (AdManager.isConnected(Song_LIst_Disp.this)) {
            loadNativeAd();
            // Placement id is read from preferences, with an empty default.
            String interstitial_id = PrefsHelper.getString(Song_LIst_Disp.this, "FATCHFBADSINTERSTITIAL", "");
            interstitialAd = new InterstitialAd(Song_LIst_Disp.this, interstitial_id);

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Once the ad closes, the ringtone target carries on as if no ad had shown:
                    // ask for storage permission if it is missing, otherwise copy and apply.
                    if (ContextCompat.checkSelfPermission(Song_LIst_Disp.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RingtoneManager.TYPE_RINGTONE);
                    } else {
                        copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_RINGTONE, null, null);
                    }
                    ringtone_Dialog.dismiss();
                    if (!grantPending) finish();
                    // Loads a fresh ad so isAdLoaded is true again for a later press while the
                    // screen is still open.
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }


                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        }
        pictur_press = findViewById(R.id.pictur_press);
        // The back image closes the screen and lets the StartApp ad respond to leaving it.
        pictur_press.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
                System.gc();
                startAppAd.onBackPressed();
            }
        });

        arry_list_ring_names = getResources().getStringArray(R.array.arry_list_ring_names);
        loadlistener = (SongLoadListener) conn;
        milisecToMinute = new SimpleDateFormat("ss");
        // Creates a player for each resource only to read its duration, releasing the previous one
        // first so that at most one player is held; the last one stays in mmp without being
        // started.
        for (int i = 0; i < rawRingtoneResId.length; i++) {

            if (mmp != null) {
                mmp.release();
                mmp = null;

            }

            mmp = MediaPlayer.create(getApplicationContext(), rawRingtoneResId[i]);

            // create returns null when a resource can't be prepared, and that song is then left
            // out of the list.
            if (mmp != null) {
                // Appends .mp3; every display site later strips it again by cutting the last four
                // characters.
                String songName = arry_list_ring_names[i] + ".mp3";
                songObject = new SongItem(songName, rawRingtoneResId[i],
                        milisecToMinute.format(Integer.valueOf
                                (mmp.getDuration())), images_icons[i]);
                songArray.add(songObject);
            }

        }

        songView = findViewById(R.id.phonetune_seqcvance);
        songAdapter = new MyAdapter();
        songView.setAdapter(songAdapter);

        // Tapping a row stops any preview, clears all highlights and makes that row the chosen
        // song without playing it.
        songView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> ap, View v, int pos, long id) {

                if (mmp != null) {
                    mmp.stop();
                    mmp.release();
                    mmp = null;
                }
                for (int g = 0; g < songArray.size(); g++) {
                    songArray.get(g).setSelected(false);
                }

                songObject = songArray.get(pos);
                songAdapter.notifyDataSetChanged();

            }

        });

    }

    /**
     * Reads songArray directly, so callers change that list and then call notifyDataSetChanged to
     * redraw.
     */
    class MyAdapter extends BaseAdapter {

        MyAdapter() {
        }

        @Override
        public int getCount() {
            return songArray.size();
        }

        /**
         * Returns the position itself rather than the SongItem; rows read their item from
         * songArray by position.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup arg2) {
            ViewHolder mholder;

            // Inflates a row only when no recycled view is given and caches its child views in a
            // ViewHolder tag, so recycled rows skip the findViewById calls.
            if (convertView == null) {
                mholder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.loud_speaker, null);
                mholder.song_icon_IV = convertView
                        .findViewById(R.id.tune_sym);
                mholder.txtSong_name = convertView
                        .findViewById(R.id.tune_lable);
                mholder.txtSong_length = convertView
                        .findViewById(R.id.tune_length_lable);
                mholder.Play_SONG_BTN = convertView
                        .findViewById(R.id.tune_press_stat);
                mholder.btnAlert = convertView
                        .findViewById(R.id.assemble_tune_pictured);
                convertView.setTag(mholder);

            } else {
                mholder = (ViewHolder) convertView.getTag();
            }

            // Binding reads the row's own item and leaves songObject, the song last chosen, as it
            // is. The click handlers below set songObject to their row's item.
            SongItem rowSong = songArray.get(pos);

            // Shows the file name without its last four characters, so Song.mp3 is shown as Song.
            mholder.txtSong_name.setText(rowSong.getName().substring(0,
                    rowSong.getName().length() - 4));
            mholder.txtSong_name.setLinkTextColor(Color.WHITE);
            mholder.txtSong_length.setText("00:" + rowSong.getTime());

            // A selected row gets the active button background and a spinning icon. The else
            // branch has to clear the animation because a recycled row may still be carrying one.
            if (rowSong.isSelected()) {

                mholder.Play_SONG_BTN.setBackgroundResource(R.drawable.run_styl);

                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.music_round_animation);

                anim.setRepeatMode(Animation.INFINITE);
                mholder.song_icon_IV.startAnimation(anim);

            } else {

                mholder.Play_SONG_BTN.setBackgroundResource(R.drawable.run);
                mholder.song_icon_IV.clearAnimation();
                mholder.song_icon_IV.setImageResource(R.drawable.rotate);

            }

            mholder.Play_SONG_BTN.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Reads the item at the position captured when this row was bound, so a
                    // recycled row acts on its current song.
                    songObject = songArray.get(pos);
                    if (songObject != null) {
                        // A selected row is the one playing in mmp, so mmp is not null here and
                        // the press stops that sound.
                        if (songObject.isSelected()) {
                            mmp.stop();
                            mmp.release();
                            mmp = null;
                            songArray.get(pos).setSelected(false);
                            System.out.println("1" + songObject.isSelected());

                        } else {

                            // Any other preview is released before this row's sound starts; the
                            // new one loops until something stops it.
                            if (mmp != null) {
                                mmp.stop();
                                mmp.release();
                                mmp = null;

                            }
                            mmp = MediaPlayer.create(getApplicationContext(),
                                    songObject.getId());
                            mmp.setLooping(true);
                            mmp.start();
                            songArray.get(pos).setSelected(true);

                        }

                    }
                    // Clears every highlight, then marks only this row again if its sound is
                    // playing. After a stop no row is selected, and after a start exactly this one
                    // is.
                    for (int gg = 0; gg < songArray.size(); gg++) {
                        songArray.get(gg).setSelected(false);
                    }

                    if (mmp != null && mmp.isPlaying()) {
                        songArray.get(pos).setSelected(true);
                    }

                    songAdapter.notifyDataSetChanged();
                    if (Int_Mix_Possion == 0) {
                        Int_Mix_Possion = 1;
                    }
                }
            });

            // Records the chosen song's file name and resource id for copyRawToStorage, then opens
            // a full-screen dialog with the three targets.
            mholder.btnAlert.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    songObject = songArray.get(pos);

                    ringtoneFileName = songObject.getName();
                    rawResourceId = String.valueOf(songObject.getId());

                    // Clears the highlight flags; the list shows the change at its next refresh.
                    for (int g = 0; g < songArray.size(); g++) {
                        songArray.get(g).setSelected(false);
                    }

                    ringtone_Dialog = new Dialog(Song_LIst_Disp.this, R.style.DialogAnimation1);

                    ringtone_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    // Sizes the dialog window to the display's full width and height in pixels.
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    double height = displaymetrics.heightPixels;
                    double widthr = displaymetrics.widthPixels;

                    ringtone_Dialog.getWindow()
                            .setBackgroundDrawableResource(R.color.black_trans);
                    ringtone_Dialog.getWindow()
                            .setLayout((int) widthr, (int) height);
                    ringtone_Dialog.setCanceledOnTouchOutside(true);
                    ringtone_Dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation1;
                    ringtone_Dialog.setContentView(R.layout.alertmashg_new_song);
                    // Ringtone target: when an interstitial is loaded the work moves to its
                    // dismiss callback; otherwise the permission check and the copy run here.
                    ringtone_Dialog.findViewById(R.id.ring_info_phone).setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                                        interstitialAd.show();
                                    } else if (ContextCompat.checkSelfPermission(Song_LIst_Disp.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RingtoneManager.TYPE_RINGTONE);
                                        // Dismisses without finishing, because the permission
                                        // result has to resume the copy on this screen.
                                        ringtone_Dialog.dismiss();
                                    } else {
                                        copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_RINGTONE, null,
                                                null);
                                        ringtone_Dialog.dismiss();
                                        if (!grantPending) finish();
                                    }
                                }
                            });

                    // Notification target: offline the steps run at once; online they run in
                    // AdManager's interstitial callback instead.
                    ringtone_Dialog.findViewById(R.id.tune_details_msg).setOnClickListener(

                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    if (!AdManager.isConnected(Song_LIst_Disp.this)) {

                                        // Below Android 6, storage permission is granted at
                                        // install, so the runtime check is skipped.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                                            copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_NOTIFICATION,
                                                    null, null);
                                        else if (ContextCompat.checkSelfPermission(Song_LIst_Disp.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RingtoneManager.TYPE_NOTIFICATION);
                                        } else {
                                            copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_NOTIFICATION, null, null);
                                        }
                                        ringtone_Dialog.dismiss();
                                        if (!grantPending) finish();
                                    } else {
                                        AdManager.getInstance().showInterstitial(Song_LIst_Disp.this, new AdManager.AdCallback() {
                                            @Override
                                            public void callbackCall() {
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                                                    copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_NOTIFICATION,
                                                            null, null);
                                                else if (ContextCompat.checkSelfPermission(Song_LIst_Disp.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                    requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RingtoneManager.TYPE_NOTIFICATION);
                                                } else {
                                                    copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_NOTIFICATION, null, null);
                                                }
                                                ringtone_Dialog.dismiss();
                                                if (!grantPending) finish();
                                            }
                                        });

                                    }


                                }
                            });

                    // Alarm target: goes through a StartApp ad. The hidden and the not-displayed
                    // callbacks both run the alarm steps, so the action happens whether or not the
                    // ad is shown.
                    ringtone_Dialog.findViewById(R.id.tune_details_alert).setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    startAppAd.showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                                                copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_ALARM,
                                                        null, null);
                                            else if (ContextCompat.checkSelfPermission(Song_LIst_Disp.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RingtoneManager.TYPE_ALARM);
                                            } else {
                                                copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_ALARM, null, null);
                                            }
                                            ringtone_Dialog.dismiss();
                                            if (!grantPending) finish();
                                        }

                                        @Override
                                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                                                copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_ALARM,
                                                        null, null);
                                            else if (ContextCompat.checkSelfPermission(Song_LIst_Disp.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RingtoneManager.TYPE_ALARM);
                                            } else {
                                                copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_ALARM, null, null);
                                            }
                                            ringtone_Dialog.dismiss();
                                            if (!grantPending) finish();
                                        }
                                    });

                                }
                            });


                    ringtone_Dialog.show();

                }
            });

            return convertView;
        }
    }

    /**
     * Requests a Facebook native ad with the placement id from preferences; its views are filled
     * only once onAdLoaded fires.
     */
    private void loadNativeAd() {

        String native_id = PrefsHelper.getString(Song_LIst_Disp.this, "FATCHFBADSNATIVE", "");
        nativeAd = new NativeAd(this, native_id);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for any ad other than the current one, including when
                // nativeAd is null.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                populateNativeAd(nativeAd);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Inflates the ad layout into its container, adds the AdChoices view at the front of its row,
     * fills the text fields and registers the view; only the title and the call-to-action button
     * are clickable.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        // Drops any earlier registration before the views are registered again.
        nativeAd.unregisterView();
        RelativeLayout nativeAdContainer = findViewById(R.id.fs_iniq_boxtune);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.face_ntv, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.likeboxes);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        ImageView nativeAdIcon = adView.findViewById(R.id.fs_uniq_symobl);
        TextView nativeAdTitle = adView.findViewById(R.id.uniqlabletop);
        MediaView nativeAdMedia = adView.findViewById(R.id.fsuniq_softavd);
        TextView nativeAdSubtitle = adView.findViewById(R.id.uniq_environ_kontex);
        TextView nativeAdBody = adView.findViewById(R.id.fs_uniq_inter);
        TextView sponsoredLabel = adView.findViewById(R.id.donatetxt);
        Button nativeAdCallToAction = adView.findViewById(R.id.figth_on);


        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSubtitle.setText(nativeAd.getAdSocialContext());
        // The button stays in the layout but is hidden when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    // Copies the selected raw resource to external storage, then registers it
    void copyRawToStorage(String songName, int type, String contactId, String contactName) {

        // The source resource and the target file name come from rawResourceId and
        // ringtoneFileName, not from the songName argument. Those fields are set when a row's
        // alert button is pressed, so that press must happen before any call here.
        // Setting a default tone needs the system-settings write grant from Android 6 on. Its
        // screen's result comes back to onActivityResult with the same type and resumes here.
        grantPending = type != PICK_CONTACT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.System.canWrite(this);
        if (grantPending) {
            // The package: URI opens the write-settings page for this app.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + getPackageName())), type);
            return;
        }
        // The target folder is system/picx under the external storage root; mkdirs also creates
        // missing parents. With a root of /storage/emulated/0 and the name Song.mp3 the copy ends
        // up at /storage/emulated/0/system/picx/Song.mp3.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/system/";
        File f = new File(path);

        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(path + "/picx");
        if (!f.exists()) {
            f.mkdirs();
        }

        File cfile = new File(path + "/picx", ringtoneFileName);

        // An existing file with the same name is kept and not rewritten, so the first copy wins.
        // The MediaStore registration below runs either way, unless the copy fails.
        if (!cfile.exists()) {
            InputStream resourceFileStream;
            try {

                resourceFileStream = getResources().openRawResource(Integer.parseInt(rawResourceId));
                FileOutputStream fileOutputStream = new FileOutputStream(cfile);
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = resourceFileStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                resourceFileStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        // Rebuilds the same path the copy used and hands it, with the target type, to
        // applyRingtone.
        applyRingtone(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/system/picx/" + ringtoneFileName, type, rawResourceId, contactName);
    }

    /**
     * Marks a grant as pending and asks for the permission, using the target type as request code
     * so onRequestPermissionsResult can resume that target; both rationale branches make the same
     * request.
     */
    void requestStoragePermission(String permissionStorage, int requestCode) {
        grantPending = true;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionStorage)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permissionStorage},
                    requestCode);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{permissionStorage},
                    requestCode);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PICK_CONTACT is the contact picker's result; any other code is a target type coming back
        // from the system-settings write screen.
        if (requestCode == PICK_CONTACT) {
            if (data != null) {

                uri = data.getData();

                String[] projection = {ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID};

                if (uri != null && getContentResolver() != null) {
                    Cursor c = null;
                    try {
                        // A failing query is swallowed and leaves c null, so nothing is applied.
                        c = getContentResolver().query(uri, projection, null, null, null);
                    } catch (Exception ignored) {
                    }

                    if (c != null && c.getCount() > 0) {
                        c.moveToFirst();
                        // In the projection the display name is at index 0 and the id at index 1.
                        copyRawToStorage(songObject.getName(), PICK_CONTACT, c.getString(1),
                                c.getString(0));
                    }
                    if (c != null) c.close();
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            // The system-settings screen came back without the write grant.
            Toast.makeText(this, "Authorization failed", Toast.LENGTH_LONG).show();
        } else if (requestCode == RingtoneManager.TYPE_RINGTONE) {
            // The write grant is now present, so the ringtone target resumes, asking for storage
            // permission first if that is still missing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RingtoneManager.TYPE_RINGTONE);
            } else {
                copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_RINGTONE, null, null);
            }
        } else if (requestCode == RingtoneManager.TYPE_NOTIFICATION) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RingtoneManager.TYPE_NOTIFICATION);
            } else {
                copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_NOTIFICATION, null, null);
            }
        } else {
            // Any other code, TYPE_ALARM among them, resumes as the alarm target.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RingtoneManager.TYPE_ALARM);
            } else {
                copyRawToStorage(songObject.getName(), RingtoneManager.TYPE_ALARM, null, null);
            }
        }
    }

    /**
     * Caches one row's child views so getView can rebind a recycled row without looking them up
     * again.
     */
    class ViewHolder {
        public ImageView song_icon_IV;
        TextView txtSong_name, txtSong_length;
        ImageView Play_SONG_BTN, btnAlert;
    }

    /**
     * Declares no methods; onCreate casts the conn field to it and stores the result in
     * loadlistener.
     */
    public interface SongLoadListener {

    }

    /**
     * Applies the copied file to one target. which is a RingtoneManager type (TYPE_RINGTONE 1,
     * TYPE_NOTIFICATION 2, TYPE_ALARM 4) or PICK_CONTACT (100). path is the copied file's full
     * path; the field ringtoneFileName holds its bare file name.
     */
    private void applyRingtone(String path, int which, String contactId, String contactName) {
        // values collects the MediaStore columns for the shared lookup at the end, and each type
        // branch adds its own flag.
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");

        // Alarm: flags the row as an alarm sound and prepares the toast text.
        if (which == RingtoneManager.TYPE_ALARM) {
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            toastContext = getApplicationContext();
            builder = new StringBuilder();
            builder.append(songObject.getName().substring(0,
                    songObject.getName().length() - 4));
            toastId = R.string.ringi_info_setalarmtoast;
        } else if (which == PICK_CONTACT) {
            // Picked contact: store the file path as its custom ringtone
            ContentValues cv = new ContentValues();
            cv.put(ContactsContract.Contacts.CUSTOM_RINGTONE, file.getPath());

            // Reads the picked contact's id through the uri saved in onActivityResult, then writes
            // the file path to that contact. This branch returns early, so the MediaStore steps
            // below don't run for a contact.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            String contactId_new = null;

            if (cursor != null && cursor.moveToFirst()) {
                contactId_new =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            }
            if (cursor != null) cursor.close();

            getContentResolver().update(
                    uri,
                    cv,
                    ContactsContract.Contacts._ID + " = " + contactId_new, null);
            toastContext = getApplicationContext();
            StringBuilder contactToast = new StringBuilder();
            // The contact toast takes its name from ringtoneFileName, not from songObject.
            contactToast.append(this.ringtoneFileName.substring(0, this.ringtoneFileName.length() - 4))
                    .append(getText(R.string.ringi_info_setcontact_1));

            Toast.makeText(toastContext, contactToast.toString(), Toast.LENGTH_SHORT).show();
            return;
        } else if (which == RingtoneManager.TYPE_RINGTONE) {
            // The ringtone branch writes its own row: it deletes any MediaStore row with this
            // path, inserts a new one flagged for every sound type, and makes it the default
            // ringtone straight away.
            File ringFile = new File(path);
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.SIZE, 215454);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            contentValues.put(MediaStore.Audio.Media.DURATION, 230);
            contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            contentValues.put(MediaStore.Audio.Media.IS_ALARM, true);
            contentValues.put(MediaStore.Audio.Media.IS_MUSIC, true);
            Uri newUri = MediaStore.Audio.Media.getContentUriForPath(ringFile.getAbsolutePath());

            // The delete matches DATA against the path quoted inside the selection text.
            getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + "=\"" + ringFile.getAbsolutePath() + "\"", null);

            Uri newUris = getContentResolver().insert(newUri, contentValues);
            System.out.println("uri==" + newUri);

            RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    RingtoneManager.TYPE_RINGTONE,
                    newUris
            );

            toastContext = getApplicationContext();
            builder = new StringBuilder();
            builder.append(songObject.getName().substring(0,
                    songObject.getName().length() - 4));
            toastId = R.string.ringi_info_setringtoast;
        } else if (which == RingtoneManager.TYPE_NOTIFICATION) {
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            toastContext = getApplicationContext();
            builder = new StringBuilder();
            builder.append(songObject.getName().substring(0,
                    songObject.getName().length() - 4));
            toastId = R.string.ringi_info_setnotifitoast;
        } else {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        }
        // The toast text is the song name without its last four characters followed by the
        // branch's string, so for Song.mp3 it starts with Song.
        builder.append(getText(toastId));

        Toast.makeText(toastContext, builder.toString(), Toast.LENGTH_SHORT).show();

        // Picks the audio content URI for the storage volume that holds this path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        if (getContentResolver() == null) {
            return;
        }

        Uri newUri = null;

        // Looks up an existing row by file path. When one is found its flags are updated and it is
        // used; otherwise a row is inserted.
        Cursor cursor = getContentResolver().query(uri, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);

        // A newUri can only come from a non-null cursor; without one, no default is set.
        if (null != cursor) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Takes the first column of the matched row as its id.
                String _id = cursor.getString(0);
                try {

                    getContentResolver().update(uri, values,
                            MediaStore.MediaColumns.DATA + "=?",
                            new String[]{file.getAbsolutePath()});
                } catch (Exception ex) {
                    Log.e("exception", ex.getMessage());
                }

                try {
                    // A non-numeric id ends the method without setting a default.
                    newUri = ContentUris.withAppendedId(uri, Long.valueOf(_id));
                } catch (Exception ex) {
                    return;
                }
            } else {
                newUri = getContentResolver().insert(uri, values);
            }
            cursor.close();
        }

        if (newUri != null) {
            if (which == PICK_CONTACT) {
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
                try {
                    getContentResolver().update(
                            ContactsContract.Contacts.CONTENT_URI,
                            values,
                            ContactsContract.Contacts._ID + " = " + contactId,
                            null);
                } catch (Exception e) {
                    toastContext =
                            getApplicationContext();
                    String name = songObject.getName().substring(0,
                            songObject.getName().length() - 4);
                    Toast.makeText(
                            toastContext,
                            "successful assinged ringtone " + name + " to " + contactName,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                // Sets the default for the given type. For TYPE_RINGTONE this is a second time,
                // now pointing to the row this lookup found or inserted.
                RingtoneManager.setActualDefaultRingtoneUri(
                        this,
                        which,
                        newUri
                );
            }
        }
    }

    /**
     * Releases the preview player when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mmp != null) {
            mmp.stop();
            mmp.release();
            mmp = null;
        }
    }

    /**
     * Leaving the screen stops the preview and clears every highlight, so on return the rule still
     * holds that a selected row is the one playing.
     */
    @Override
    public void onPause() {
        super.onPause();

        for (int g = 0; g < songArray.size(); g++) {
            songArray.get(g).setSelected(false);
        }

        if (mmp != null && mmp.isPlaying()) {
            mmp.stop();
            mmp.release();
            mmp = null;
        }

        songAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array means the request was cancelled, and it is treated like a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            int type;
            // The request code is the target type given to requestStoragePermission. PICK_CONTACT
            // opens the contact picker instead, and its result arrives in onActivityResult.
            if (requestCode == RingtoneManager.TYPE_RINGTONE) {
                type = RingtoneManager.TYPE_RINGTONE;
            } else if (requestCode == RingtoneManager.TYPE_NOTIFICATION) {
                type = RingtoneManager.TYPE_NOTIFICATION;
            } else if (requestCode == PICK_CONTACT) {
                startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI),
                        PICK_CONTACT);
                return;
            } else {
                type = RingtoneManager.TYPE_ALARM;
            }
            // Resumes the target with the permission now granted; copyRawToStorage may still stop
            // to ask for the settings write grant.
            copyRawToStorage(songObject.getName(), type, null, null);
            return;
        }
        Toast.makeText(this, "Authorization failed", Toast.LENGTH_LONG).show();
    }

}
