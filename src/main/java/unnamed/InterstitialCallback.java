/*
 * When the interstitial closes, calls requestAd on the erase screen this callback was built for.
 */
package unnamed;

import com.alberio.editor.autumnphotoeditor.activities.EraseActivity;

/**
 * Requests the erase screen's next interstitial once the shown one is closed.
 */
public class InterstitialCallback extends AdListener {
    private final EraseActivity activity;

    public InterstitialCallback(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.requestAd();
    }
}
