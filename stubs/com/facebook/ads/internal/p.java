// Stand-in for the Facebook ad SDK's base of data forwarders, which z extends.
package com.facebook.ads.internal;

import android.content.Context;

import java.util.Map;

public abstract class p {
    public p(Context context, q flowControllerLog, sy downloadConnectionConfig) {
    }

    public abstract void a(Map<String, String> data);
}
