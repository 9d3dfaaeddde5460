/* Stand-in for the device's media store ("media" authority) as kept for apps that target SDK 28
 * (legacy storage, where an app writes the _data path itself): one table of audio files. */
package device;

import android.database.Cursor;
import android.net.Uri;

public class MediaStoreProvider extends TableProvider {

    public MediaStoreProvider() {
        super("audio", "_data TEXT, mime_type TEXT, _size INTEGER, duration INTEGER, is_ringtone INTEGER,"
                + " is_notification INTEGER, is_alarm INTEGER, is_music INTEGER");
    }

    /** A row's own mime type, which RingtoneManager checks before taking the row as a default. */
    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
