/*
 * Walks through the app's screens in one Robolectric run: run starts each activity the previous
 * one asked for, and show prints and renders it. The ad-settings server and Device.install must be
 * in place before the launcher activity is built, so that its first requests and tone lookups
 * reach them. After each screen, timers are advanced and OkHttp calls are awaited before the next
 * started intent is read. A screen that starts nothing ends the loop.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.TreeMap;

import adserver.AdSettingsServer;
import okhttp3.OkHttpClient;

/**
 * The start command: `mvn -B test -Dtest=RunApp` runs the app in its host, Robolectric, as the
 * host would: the ad-settings stand-in server is started and ApiClient pointed at it, the device
 * stand-ins are put in place, the launcher activity is resolved from the manifest and started,
 * and each activity the app asks for is started in turn. Each screen's visible texts are printed
 * and its picture saved as target/NAME.png; last, the values stored in FATCHPREF_PROFILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        AdSettingsServer server = new AdSettingsServer(new File("stubs/adserver/ads_settings.json"));
        ApiClient.adsUrl = server.url();
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(next, 0).activityInfo;
        next.setClassName(launcher.packageName, launcher.name);
        // Cast to reach the dispatcher, whose running-call count shows when requests have
        // finished.
        OkHttpClient http = (OkHttpClient) ApiClient.getRetrofit().callFactory();
        while (next != null) {
            // The intent names its class, which is loaded and then built directly with that
            // intent.
            Class<? extends Activity> screen =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            show(activity);
            // Timers such as the splash's 999 ms run, then any request in flight is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // At most 100 waits of 100 ms each, so about 10 s for requests before moving on.
            for (int i = 0; i < 100 && http.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(100);
            }
            // Runs whatever the finished responses posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("== FATCHPREF_PROFILE");
        // TreeMap sorts by key, so the printed order is the same on every run.
        new TreeMap<>(app.getSharedPreferences("FATCHPREF_PROFILE", 0).getAll())
                .forEach((key, value) -> System.out.println(key + " = " + value));
        server.stop();
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        // An exact 720×1280 measure and layout gives the same frame for every screen, whatever the
        // window size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode makes this call draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // Only shown, non-empty TextViews are printed, and buttons are included since Button
        // extends TextView; texts of hidden views are left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
