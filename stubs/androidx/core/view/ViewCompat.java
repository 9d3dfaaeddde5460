package androidx.core.view;

import android.view.View;

/** Stand-in for androidx.core's ViewCompat (served only as an AAR). */
public class ViewCompat {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
