// Stand-in for the Facebook ad SDK's event logger: it writes the event to the log.
package com.facebook.ads.internal;

import android.util.Log;

import java.util.Map;

public class hh {
    public void a(String clientToken, Map<String, String> data) {
        Log.d("hh", "event " + data);
    }
}
