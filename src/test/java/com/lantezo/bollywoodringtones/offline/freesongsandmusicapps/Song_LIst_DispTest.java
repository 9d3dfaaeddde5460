/*
 * Robolectric tests of the Song_LIst_Disp list screen. Each test installs Device, grants storage
 * and records every MediaPlayer created, then builds the screen through start or choose. Helpers
 * lay out the list to tap rows, read which rows show as playing, and open a row's set dialog to
 * press one of its buttons. They then check the result: a byte copy at system/picx/NAME.mp3 on
 * external storage, a media row holding that path as the default for the chosen type, a toast, and
 * a closed dialog. The permission and write-settings tests check request codes and that a grant
 * completes the set.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract.Contacts;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import device.ToneLengths;

@RunWith(RobolectricTestRunner.class)
public class Song_LIst_DispTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Row names in list order; index i pairs with rawRingtoneResId[i].
     */
    private final String[] names = app.getResources().getStringArray(R.array.arry_list_ring_names);
    /**
     * Every player the screen creates, started or not, so that playing can check their states.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<Song_LIst_Disp> controller;
    private Song_LIst_Disp screen;

    @Before
    public void setUp() throws Exception {
        Device.install();
        // Granted by default; setAs and the refusal test change it for each call.
        shadowOf(app).grantPermissions(STORAGE);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private void start() {
        controller = Robolectric.buildActivity(Song_LIst_Disp.class).setup();
        screen = controller.get();
    }

    /** The list laid out anew, so that its rows show the adapter's current state. */
    private ListView list() {
        ListView list = screen.findViewById(R.id.phonetune_seqcvance);
        // Without a layout pass the ListView has no child rows, and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private void tap(int pos, int id) {
        // The list is laid out from the top, so child index pos is adapter position pos.
        list().getChildAt(pos).findViewById(id).performClick();
    }

    /** Tones of the rows shown selected, after checking they are those of the players playing. */
    private List<Integer> playing() {
        List<Integer> shown = new ArrayList<>();
        List<Integer> heard = new ArrayList<>();
        ListView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View play = list.getChildAt(i).findViewById(R.id.tune_press_stat);
            // A row counts as shown playing when its play button's background was created from
            // run_styl.
            if (shadowOf(play.getBackground()).getCreatedFromResId() == R.drawable.run_styl) {
                shown.add(screen.rawRingtoneResId[i]);
            }
        }
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                // A started preview must loop.
                assertTrue(player.isLooping());
                heard.add(shadowOf(player).getSourceResId());
            }
        }
        // The lists are compared in order; every test here expects at most one tone at a time, so
        // their order cannot differ.
        assertEquals(shown, heard);
        return heard;
    }

    /** Starts the list, taps row pos's set button, then the dialog's button, and runs what was posted. */
    private void choose(int pos, int button) {
        // Each call builds a new screen, so a second choose starts from a fresh activity.
        start();
        tap(pos, R.id.assemble_tune_pictured);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Runs anything the button posted to the main thread before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File copy(int pos) {
        // e.g. row 0 named N maps to <external storage>/system/picx/N.mp3.
        return new File(Environment.getExternalStorageDirectory(), "system/picx/" + names[pos] + ".mp3");
    }

    private byte[] raw(int pos) throws Exception {
        return app.getResources().openRawResource(screen.rawRingtoneResId[pos]).readAllBytes();
    }

    private String column(Uri uri, String column) {
        try (Cursor c = app.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // Fails when the query finds no row.
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** What the user sees once row pos's tone is set as type: copy, media row, default, toast. */
    private void assertSet(int pos, int type, int toast) throws Exception {
        assertArrayEquals(raw(pos), Files.readAllBytes(copy(pos).toPath()));
        // The type's default URI must resolve to a media row whose _data is the copy's absolute
        // path.
        assertEquals(copy(pos).getAbsolutePath(),
                column(RingtoneManager.getActualDefaultRingtoneUri(app, type), "_data"));
        // The toast text is the row name followed by the type's message.
        assertEquals(names[pos] + app.getString(toast), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Sets row pos's tone through button, which closes the screen; without the storage
     *  permission it must be asked for with request code type, the screen staying until the grant
     *  completes it. */
    private void setAs(boolean granted, int pos, int button, int type, int toast) throws Exception {
        if (granted) {
            shadowOf(app).grantPermissions(STORAGE);
        } else {
            shadowOf(app).denyPermissions(STORAGE);
        }
        choose(pos, button);
        // When granted, the screen closes at once; when denied, it stays open for the request.
        assertEquals(granted, screen.isFinishing());
        if (!granted) {
            assertFalse(copy(pos).exists());
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
            // The request code equals the RingtoneManager type, e.g. TYPE_RINGTONE for the phone
            // button.
            assertEquals(type, request.requestCode);
            // Delivers the grant as the system would; the set must then finish with the same
            // result as a start with the permission granted.
            screen.onRequestPermissionsResult(type, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        assertSet(pos, type, toast);
    }

    @Test
    public void listShowsEachToneWithItsLength() {
        start();
        ListView list = list();
        assertEquals(names.length, list.getCount());
        for (int i = 0; i < names.length; i++) {
            // getView with no convertView builds every row, including those beyond the laid-out
            // area.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tune_lable)).getText().toString());
            // The length shows whole seconds, ms / 1000 in two digits; e.g. 7400 ms shows 00:07.
            assertEquals(String.format("00:%02d", ToneLengths.ms(app.getResources(), screen.rawRingtoneResId[i]) / 1000),
                    ((TextView) row.findViewById(R.id.tune_length_lable)).getText().toString());
        }
        screen.findViewById(R.id.pictur_press).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void previewPlaysOneToneAtATime() {
        start();
        tap(0, R.id.tune_press_stat);
        assertEquals(List.of(screen.rawRingtoneResId[0]), playing());
        // A second tap on the same row stops its tone.
        tap(0, R.id.tune_press_stat);
        assertEquals(List.of(), playing());
        tap(0, R.id.tune_press_stat);
        // Row 0 starts again, then row 1 replaces it, so only one tone plays at a time.
        tap(1, R.id.tune_press_stat);
        assertEquals(List.of(screen.rawRingtoneResId[1]), playing());
        ListView list = list();
        // Clicking the playing row itself, at position 1 with id 1, stops all previews.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(List.of(), playing());
        tap(0, R.id.tune_press_stat);
        // Pausing the screen stops a tone that is still playing.
        controller.pause();
        assertEquals(List.of(), playing());
    }

    @Test
    public void ringtoneIsCopiedRegisteredAndSet() throws Exception {
        setAs(true, 0, R.id.ring_info_phone, RingtoneManager.TYPE_RINGTONE, R.string.ringi_info_setringtoast);
        // Each call uses a different row, so the denied call's copy check is not satisfied by the
        // earlier copy.
        setAs(false, 8, R.id.ring_info_phone, RingtoneManager.TYPE_RINGTONE, R.string.ringi_info_setringtoast);
    }

    private void writeSettings(int mode) {
        // Sets the app op behind the write-settings grant: MODE_DEFAULT leaves the grant missing
        // here, and MODE_ALLOWED gives it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), mode);
    }

    /** Chooses row pos's tone through button without the write grant: the system-settings screen
     *  must open with request code type, the screen staying and nothing copied yet. */
    private ShadowActivity.IntentForResult asksForWriteSettings(int pos, int button, int type) {
        choose(pos, button);
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        // The request code equals the type, e.g. TYPE_ALARM for the alert button.
        assertEquals(type, settings.requestCode);
        assertFalse(screen.isFinishing());
        assertFalse(copy(pos).exists());
        return settings;
    }

    @Test
    public void writeSettingsGrantIsAskedForAndResumes() throws Exception {
        writeSettings(AppOpsManager.MODE_DEFAULT);
        ShadowActivity.IntentForResult settings =
                asksForWriteSettings(9, R.id.tune_details_alert, RingtoneManager.TYPE_ALARM);
        // Cancelled with no grant: the user is told, and nothing is copied.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Authorization failed", ShadowToast.getTextOfLatestToast());
        assertFalse(copy(9).exists());

        settings = asksForWriteSettings(9, R.id.ring_info_phone, RingtoneManager.TYPE_RINGTONE);
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // The result code is still CANCELED, yet with the op now allowed the set completes, so the
        // grant, not the result code, decides.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertSet(9, RingtoneManager.TYPE_RINGTONE, R.string.ringi_info_setringtoast);
    }

    @Test
    public void notificationOfflineAndOnline() throws Exception {
        // Both networks are down here and mobile is connected later; the set completes either way.
        AdManagerTest.network(app, NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        setAs(true, 1, R.id.tune_details_msg, RingtoneManager.TYPE_NOTIFICATION, R.string.ringi_info_setnotifitoast);
        setAs(false, 2, R.id.tune_details_msg, RingtoneManager.TYPE_NOTIFICATION, R.string.ringi_info_setnotifitoast);
        AdManagerTest.network(app, NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED);
        setAs(true, 3, R.id.tune_details_msg, RingtoneManager.TYPE_NOTIFICATION, R.string.ringi_info_setnotifitoast);
        setAs(false, 4, R.id.tune_details_msg, RingtoneManager.TYPE_NOTIFICATION, R.string.ringi_info_setnotifitoast);
    }

    @Test
    public void alarmAfterTheAd() throws Exception {
        setAs(true, 5, R.id.tune_details_alert, RingtoneManager.TYPE_ALARM, R.string.ringi_info_setalarmtoast);
        setAs(false, 6, R.id.tune_details_alert, RingtoneManager.TYPE_ALARM, R.string.ringi_info_setalarmtoast);
    }

    @Test
    public void contactGetsTheTone() throws Exception {
        ContentValues asha = new ContentValues();
        asha.put(Contacts.DISPLAY_NAME, "Asha");
        // Inserted through the installed contacts provider, which gives the URI that the pick
        // returns.
        Uri contact = app.getContentResolver().insert(Contacts.CONTENT_URI, asha);
        start();
        tap(7, R.id.assemble_tune_pictured);
        // Request code 100 with READ_CONTACTS granted must open the contact picker with the same
        // code.
        screen.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Contacts.CONTENT_URI, pick.intent.getData());
        // Returning the contact copies the tone and sets the contact's CUSTOM_RINGTONE to the
        // copy's path.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        assertArrayEquals(raw(7), Files.readAllBytes(copy(7).toPath()));
        assertEquals(copy(7).getPath(), column(contact, Contacts.CUSTOM_RINGTONE));
        assertEquals(names[7] + app.getString(R.string.ringi_info_setcontact_1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionIsToldAndChangesNothing() {
        shadowOf(app).denyPermissions(STORAGE);
        choose(0, R.id.tune_details_msg);
        // 2 is RingtoneManager.TYPE_NOTIFICATION, the request code the message button uses, as
        // setAs shows.
        screen.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Authorization failed", ShadowToast.getTextOfLatestToast());
        assertFalse(copy(0).exists());
    }

    @Test
    public void zeroSecondsShowAsOneAndAnEarlierCopyIsKept() throws Exception {
        SongItem item = new SongItem("X.mp3", 1, "00:00", "bg1.jpg");
        // A length of 00:00 is shown as 00:01, both through getTime and through the time field.
        assertEquals("00:01", item.getTime());
        assertEquals("00:01", item.time);

        choose(0, R.id.ring_info_phone);
        // Overwrites the copy with three bytes; the second set must keep them instead of copying
        // again, and the default still points at that path.
        Files.write(copy(0).toPath(), new byte[]{1, 2, 3});
        choose(0, R.id.ring_info_phone);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy(0).toPath()));
        assertEquals(copy(0).getAbsolutePath(), column(
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE), "_data"));
    }

    @Test
    public void failedCopyIsNeitherRegisteredNorSet() throws Exception {
        // Creates the system directory, then a plain file named picx where the copy's directory
        // would go, so the copy cannot be written.
        assertTrue(copy(1).getParentFile().getParentFile().mkdirs());
        assertTrue(copy(1).getParentFile().createNewFile());
        choose(1, R.id.ring_info_phone);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
