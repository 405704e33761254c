// Stand-in for the crash-reporting library's reporting kit, handed to CrashReporting.start at
// start-up.
package unnamed;

public class CrashReportingKit {
}
