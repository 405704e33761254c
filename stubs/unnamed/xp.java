// Stand-in for the ad SDK's interstitial ad. It never has an ad: every load answers "no fill".
package unnamed;

import android.content.Context;

public class xp {
    public static final int NO_FILL = 3;
    private AdListener listener;

    public xp(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request: the stand-in reports "no fill" to the listener. */
    public void a(sp request) {
        if (listener != null) {
            listener.onAdFailedToLoad(NO_FILL);
        }
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad: there is none, so nothing shows. */
    public void c() {
    }
}
