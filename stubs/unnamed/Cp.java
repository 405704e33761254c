// Stand-in for the ad SDK's video options and their builder (Cp.a).
package unnamed;

public class Cp {
    public static class a {
        public Cp a() {
            return new Cp();
        }
    }
}
