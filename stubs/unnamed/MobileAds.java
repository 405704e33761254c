// Stand-in for the ad SDK's start-up call. There is no SDK to start.
package unnamed;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
