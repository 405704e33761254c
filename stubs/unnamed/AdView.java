// Stand-in for the ad SDK's banner view. It never has an ad: every load answers "no fill".
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a banner for the request: the stand-in reports "no fill" to the listener. */
    public void loadAd(AdRequest request) {
        // An unset size or unit id passes here; the SDK's view throws instead.
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
