package unnamed;

import android.view.View;

/** Stand-in for androidx.core's ViewCompat (served only as an AAR): B is isAttachedToWindow. */
public class fn {
    public static boolean B(View view) {
        return view.isAttachedToWindow();
    }
}
