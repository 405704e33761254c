// Stand-in for the ad SDK's ad listener: the callbacks that the app's own ad listeners override.
package unnamed;

public abstract class AdListener {
    /** An ad was loaded and can be shown. */
    public void onAdLoaded() {
    }

    /** A load ended without an ad; the stand-in SDK always answers AdRequest.ERROR_CODE_NO_FILL. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** A shown full-screen ad was closed. */
    public void onAdClosed() {
    }
}
