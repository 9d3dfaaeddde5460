/*
 * Prepares the Robolectric device before a screen runs: content providers for the media and
 * contacts authorities, and MediaPlayer lengths for every raw tone resource. install must be
 * called before building any activity that reads them.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import device.ContactsProvider;
import device.MediaStoreProvider;
import device.ToneLengths;

/** Puts the device stand-ins of stubs/device in place of Robolectric's own. */
public class Device {

    public static void install() throws Exception {
        // Each is attached to the application and registered for its authority
        // (ShadowContentResolver.registerProviderInternal), over Robolectric's FakeMediaProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        // MediaPlayer.create(context, id) opens android.resource://PACKAGE/ID.
        Context app = RuntimeEnvironment.getApplication();
        Map<DataSource, Integer> tones = new HashMap<>();
        // Each R.raw field holds a resource id. getInt(null) reads the static value, which then
        // keys the android.resource URI that MediaPlayer.create opens.
        for (Field raw : R.raw.class.getFields()) {
            tones.put(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                    + raw.getInt(null)), raw.getInt(null));
        }
        // Known sources report the ToneLengths duration in ms with a preparation delay of 0; any
        // other source gets null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> tones.containsKey(source)
                ? new ShadowMediaPlayer.MediaInfo(ToneLengths.ms(app.getResources(), tones.get(source)), 0)
                : null);
    }
}
