// Stand-in for the ad SDK's banner sizes.
package unnamed;

public class AdSize {
    public static final AdSize c = new AdSize();
    public static final AdSize e = new AdSize();
    public static final AdSize g = new AdSize();
}
