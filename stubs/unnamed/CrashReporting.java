// Stand-in for the crash-reporting library's start-up call. Nothing is reported anywhere.
package unnamed;

import android.content.Context;

public class CrashReporting {
    public static void start(Context context, CrashReportingKit kit) {
    }
}
