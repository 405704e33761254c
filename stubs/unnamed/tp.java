// Stand-in for the ad SDK's banner sizes.
package unnamed;

public class tp {
    public static final tp c = new tp();
    public static final tp e = new tp();
    public static final tp g = new tp();
}
