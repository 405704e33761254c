// Stand-in for the ad SDK's native ad loader and its builder (rp.a). It never has an ad: every load
// answers "no fill".
package unnamed;

import android.content.Context;

public class rp {
    private final AdListener listener;

    private rp(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a native ad for the request: the stand-in reports "no fill" to the listener. */
    public void a(sp request) {
        if (listener != null) {
            listener.onAdFailedToLoad(xp.NO_FILL);
        }
    }

    public static class a {
        private AdListener listener;

        public a(Context context, String adUnitId) {
        }

        public a a(NativeAdLoadedListener loadedListener) {
            return this;
        }

        public a a(Kp options) {
            return this;
        }

        public a a(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public rp a() {
            return new rp(listener);
        }
    }
}
