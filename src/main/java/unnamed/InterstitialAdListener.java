/*
 * When the interstitial closes, calls loadInterstitial on the picking screen so that screen
 * fetches its next ad.
 */
package unnamed;

import com.alberio.editor.autumnphotoeditor.activities.MainActivity;

/**
 * Requests the picking screen's next interstitial once the shown one is closed.
 */
public class InterstitialAdListener extends AdListener {
    private final MainActivity activity;

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
