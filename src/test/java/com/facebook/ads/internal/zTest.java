/*
 * Checks z under Robolectric through its a and b calls and its web view f. Each test builds a
 * fresh forwarder whose hh records every data map in logged, and hands it y listeners that return
 * a fixed client token and ready string. Web-view checks come after idling the main looper and
 * read the last URL that Robolectric's shadow saw loaded.
 */
package com.facebook.ads.internal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class zTest {
    private final List<Map<String, String>> logged = new ArrayList<>();
    /**
     * Ignores the client token and keeps the map itself, so assertions compare the exact objects
     * the test passed in.
     */
    private final hh logger = new hh() {
        @Override
        public void a(String clientToken, Map<String, String> data) {
            logged.add(data);
        }
    };

    private static y listener(String token, String ready) {
        return new y() {
            @Override
            public String getClientToken() {
                return token;
            }

            @Override
            public String d() {
                return ready;
            }
        };
    }

    /** A forwarder whose web view is created on the main thread. */
    private z mainThreadForwarder() {
        Context context = RuntimeEnvironment.getApplication();
        // Built on the test thread, which Robolectric runs as the main thread, so the lq stub's
        // handler from Looper.myLooper() posts to the main looper and its work waits for an idle.
        return new z(context, logger, new lq(context), new sy(), new q());
    }

    @Test
    public void dataReachesTheLoggerOnlyWithAClientToken() {
        z forwarder = mainThreadForwarder();
        Map<String, String> data = Collections.singletonMap("key", "value");
        forwarder.a(data);
        forwarder.a(listener("", "javascript:ready()"));
        forwarder.a(data);
        assertEquals(0, logged.size());
        forwarder.a(listener("token", "javascript:ready()"));
        forwarder.a(data);
        // Exactly one entry is expected: the two calls made without a usable token must not be
        // held and replayed once the token arrives.
        assertEquals(Collections.singletonList(data), logged);
    }

    @Test
    public void readyNotificationIsPostedOnceAndOnlyWithAListener() {
        z forwarder = mainThreadForwarder();
        forwarder.b();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(forwarder.f).getLastLoadedUrl());

        forwarder.a(listener("token", "javascript:ready()"));
        forwarder.b();
        shadowOf(getMainLooper()).idle();
        // This load shows that the earlier b() made without a listener did not use up the single
        // notification.
        assertEquals("javascript:ready()", shadowOf(forwarder.f).getLastLoadedUrl());

        forwarder.f.loadUrl("about:blank");
        forwarder.b();
        shadowOf(getMainLooper()).idle();
        // The manual URL is still the last one, so the second b() with a listener is expected to
        // load nothing.
        assertEquals("about:blank", shadowOf(forwarder.f).getLastLoadedUrl());
    }

    @Test
    public void destroyedWebViewGetsNoNotification() {
        z forwarder = mainThreadForwarder();
        forwarder.a(listener("token", "javascript:ready()"));
        forwarder.b();
        // Destroying after b() but before the idle means the notification is expected to be
        // withheld even while it is already waiting to run.
        forwarder.f.destroy();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(forwarder.f).getLastLoadedUrl());
    }
}
