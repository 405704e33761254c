// Stand-in for the rate-prompt library: it shows no prompt of its own and answers that it did not
// handle Back, so the caller shows its own dialog.
package unnamed;

import android.app.Activity;

public class XOa {
    public static boolean a(Activity activity) {
        return false;
    }
}
