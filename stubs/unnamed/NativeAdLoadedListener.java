// Stand-in for the ad SDK's native-ad callback: it receives the view of a loaded native ad.
package unnamed;

import android.view.View;

public interface NativeAdLoadedListener {
    void onNativeAdLoaded(View adView);
}
