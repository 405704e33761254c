// Stand-in for the ad SDK's native ad loader and its builder. It never has an ad: every load
// answers "no fill".
package unnamed;

import android.content.Context;

public class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a native ad for the request: the stand-in reports "no fill" to the listener. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped, so onNativeAdLoaded never runs, unlike the SDK's builder, which
         * keeps it.
         */
        public Builder forNativeAd(NativeAdLoadedListener loadedListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
