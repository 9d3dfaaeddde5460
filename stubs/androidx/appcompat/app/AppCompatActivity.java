package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity, which is served only as an AAR whose
 * classes need their own compiled resources. The app's screens use nothing beyond Activity.
 */
public class AppCompatActivity extends Activity {
}
