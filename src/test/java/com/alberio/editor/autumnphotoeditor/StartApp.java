/*
 * Runs the app's launch path in Robolectric and saves a picture of the screen it reaches. The
 * launcher activity named by the package manager is set up, and 2000 ms of main-looper time lets
 * it start its next screen. That recorded intent builds the home activity. After 1500 ms more of
 * looper time, the window's decor view is drawn into a bitmap of its own size and written as a
 * PNG.
 */
package com.alberio.editor.autumnphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a launcher would: the manifest's launcher activity, its 2000 ms splash, then the
 * home screen it opens, whose picture is saved as target/screenshot.png. Run by the README's start
 * command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * The qualifiers give a 360 x 640 dp screen at xhdpi, two pixels per dp, and the decor view
     * and therefore the picture are sized from that screen.
     */
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> splashClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The splash's start is only recorded, so the home screen is built from the recorded
        // intent.
        Intent home = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> homeClass = Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(homeClass, home).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the write fails if the target folder
        // does not exist.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen picture: " + file.getAbsolutePath());
    }
}
