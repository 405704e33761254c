// Small working replacement of a status-bar helper: o(activity) gives a builder that picks a bar of
// the activity's window, whether it hides, and applies that to the window.
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public class JIa {
    /** The bars the helper can act on; Notification is the status bar. */
    public enum m {
        Notification
    }

    public static a o(Activity activity) {
        return new a(activity);
    }

    public static class a {
        private final Activity activity;
        private m bar;
        private boolean hide;

        a(Activity activity) {
            this.activity = activity;
        }

        public a a(m bar) {
            this.bar = bar;
            return this;
        }

        public a a(boolean hide) {
            this.hide = hide;
            return this;
        }

        /** Hides or shows the picked bar on the activity's window. */
        public void a() {
            if (bar == m.Notification) {
                if (hide) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }
}
