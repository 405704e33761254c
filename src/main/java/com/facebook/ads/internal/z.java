/*
 * Keeps a listener h, uses its client token to hand map data to g, and uses its d() value to gate
 * a single post of WebViewReadyRunnable to f's handler. a(y) must set the listener before a(Map)
 * or b() does anything.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import unnamed.WebViewReadyRunnable;

public class z extends p {

    public final static String e = z.class.getSimpleName();

    public final lq f;
    public y h;
    public final hh g;
    /**
     * Set once b() gets past its null check, so later calls return early.
     */
    public boolean i;

    public z(Context context, hh eventLogger, lq webView, sy downloadConnectionConfig, q flowControllerLog) {
        super(context, flowControllerLog, downloadConnectionConfig);
        this.g = eventLogger;
        this.f = webView;
    }

    @Override
    public void a(Map<String, String> data) {
        // With no listener or an empty token, the data is dropped silently.
        if (h != null && !TextUtils.isEmpty(h.getClientToken())) {
            g.a(h.getClientToken(), data);
        }
    }

    public void a(y listener) {
        this.h = listener;
    }

    // Posts the ready notification to the WebView's main-thread handler, at most once.
    public synchronized void b() {
        if (i || h == null) {
            return;
        }
        // Set before the checks below, so a call that posts nothing still blocks every later call;
        // a null h leaves it unset.
        i = true;
        if (f != null && !TextUtils.isEmpty(h.d())) {
            Handler handler = f.getHandler();
            // Posts only to a handler on the main looper; a null handler or any other looper goes
            // to ma.b with text describing the handler, its looper and f.c(), plus attachment
            // state from API 19.
            if (handler != null && handler.getLooper() == Looper.getMainLooper()) {
                handler.post(new WebViewReadyRunnable(this));
            } else {
                ma.b(f.getContext(), "web_view", mb.aA,
                        new mc(
                                "Can't post Runnable to WebView.",
                                "WebView Handler is " +
                                        handler +
                                        ", with Looper " +
                                        (handler != null ? handler.getLooper() : null) +
                                        " Is destroyed: " +
                                        f.c() +
                                        (Build.VERSION.SDK_INT >= 19 ? " Is attached: " + f.isAttachedToWindow() : "")));
            }
        }
    }
}
