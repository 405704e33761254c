// Stand-in for the crash-reporting library's reporting kit, handed to ZLa.a at start-up.
package unnamed;

public class f {
}
