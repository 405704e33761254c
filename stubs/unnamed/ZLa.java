// Stand-in for the crash-reporting library's start-up call. Nothing is reported anywhere.
package unnamed;

import android.content.Context;

public class ZLa {
    public static void a(Context context, f kit) {
    }
}
