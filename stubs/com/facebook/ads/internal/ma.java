// Stand-in for the Facebook ad SDK's error reporter: it writes the report to the log.
package com.facebook.ads.internal;

import android.content.Context;
import android.util.Log;

public class ma {
    public static void b(Context context, String tag, int code, mc error) {
        Log.e(tag, "error " + code, error);
    }
}
