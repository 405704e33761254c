/*
 * init must run before apply, or density stays 1 and dp values are used as pixels. Example: 8 dp
 * at density 2.5 pads every side of the content view by 20 pixels.
 */
package unnamed;

import android.app.Activity;

/**
 * Reads the screen's density once, then pads a screen's content by a margin given in dp.
 */
public class ScreenUtils {
    public static float density = 1f;

    public static void init(Activity activity) {
        density = activity.getResources().getDisplayMetrics().density;
    }

    public static void apply(Activity activity, float marginDp) {
        int margin = Math.round(marginDp * density);
        activity.findViewById(android.R.id.content).setPadding(margin, margin, margin, margin);
    }
}
