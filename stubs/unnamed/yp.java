// Stand-in for the ad SDK's start-up call. There is no SDK to start.
package unnamed;

import android.content.Context;

public class yp {
    public static void a(Context context, String appId) {
    }
}
