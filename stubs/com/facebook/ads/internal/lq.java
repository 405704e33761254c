// Stand-in for the Facebook ad SDK's ad web view: a WebView that knows whether it was destroyed and
// whose handler runs on the looper of the thread that created it.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class lq extends WebView {
    private final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
    private boolean destroyed;

    public lq(Context context) {
        super(context);
    }

    /**
     * Unlike View, which gives null while detached from a window, this handler exists from
     * construction on.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    /** Whether destroy() was called. */
    public boolean c() {
        return destroyed;
    }
}
