/*
 * When run, calls forwarder.f.c(), and only if it returns false loads into forwarder.f the URL
 * returned by forwarder.h.d(). The fields are read at run time, not when the runnable is built.
 */
package unnamed;

import com.facebook.ads.internal.z;

/**
 * Delivers the listener's ready notification to the web view, unless it was destroyed meanwhile.
 */
public class WebViewReadyRunnable implements Runnable {
    private final z forwarder;

    public WebViewReadyRunnable(z forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        if (!forwarder.f.c()) {
            forwarder.f.loadUrl(forwarder.h.d());
        }
    }
}
