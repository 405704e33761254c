// Stand-in for the ad SDK's interstitial ad. It never has an ad: every load answers "no fill".
package unnamed;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request: the stand-in reports "no fill" to the listener. */
    public void loadAd(AdRequest request) {
        // A missing unit id passes here; the SDK's interstitial throws instead.
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none, so nothing shows. */
    public void show() {
    }
}
