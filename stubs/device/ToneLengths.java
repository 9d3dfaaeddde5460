/* Stand-in for the device's media decoder reading a tone's length: the bundled raw tones are MP3
 * at a constant 8 kbps with no tags, so a tone lasts its bits / 8 bits per ms, i.e. one ms per byte. */
package device;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;
import java.io.UncheckedIOException;

public class ToneLengths {

    public static int ms(Resources res, int rawId) {
        try (AssetFileDescriptor fd = res.openRawResourceFd(rawId)) {
            return (int) (fd.getLength() * 8 / 8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
