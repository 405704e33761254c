/*
 * On a failed load, writes the error code to the debug log under the home screen's TAG; nothing is
 * retried or shown.
 */
package unnamed;

import android.util.Log;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;

/**
 * Logs a native ad that failed to load; the container then stays empty.
 */
public class NativeAdListener extends AdListener {
    private final SplashActivity activity;

    public NativeAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d(activity.TAG, "Native ad failed to load: " + errorCode);
    }
}
