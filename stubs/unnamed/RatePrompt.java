// Stand-in for the rate-prompt library: it shows no prompt of its own and answers false, so the
// caller shows its own rating dialog on Back.
package unnamed;

import android.app.Activity;

public class RatePrompt {
    public static boolean show(Activity activity) {
        return false;
    }
}
