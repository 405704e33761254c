/*
 * When the interstitial closes, passes the home screen to SplashActivity.requestAd to fetch the
 * next one.
 */
package unnamed;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;

/**
 * Requests the home screen's next interstitial once the shown one is closed.
 */
public class SplashAdListener extends AdListener {
    private final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        SplashActivity.requestAd(activity);
    }
}
