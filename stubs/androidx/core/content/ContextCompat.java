package androidx.core.content;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for androidx.core's ContextCompat (served only as an AAR): the context's own check of a
 * permission for this process, PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public class ContextCompat {

    /**
     * A null permission is not rejected here, unlike the library, which throws.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
