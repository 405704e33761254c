// Small working replacement of a status-bar helper: with(activity) gives a builder that picks a bar
// of the activity's window, whether it hides, and applies that to the window.
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public class BarHelper {
    /** The bars the helper can act on; Notification is the status bar. */
    public enum Bar {
        Notification
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private Bar bar;
        private boolean hide;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder bar(Bar bar) {
            this.bar = bar;
            return this;
        }

        public Builder hide(boolean hide) {
            this.hide = hide;
            return this;
        }

        /** Hides or shows the picked bar on the activity's window. */
        public void apply() {
            if (bar == Bar.Notification) {
                if (hide) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }
}
