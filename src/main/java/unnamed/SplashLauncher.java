/*
 * Starts the home screen first and then finishes the splash, so the splash leaves the back stack
 * and pressing back on the home screen does not return to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;

/**
 * Opens the home screen and closes the splash that posted it.
 */
public class SplashLauncher implements Runnable {
    private final Activity splash;

    public SplashLauncher(Activity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, SplashActivity.class));
        splash.finish();
    }
}
