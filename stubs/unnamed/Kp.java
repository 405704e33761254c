// Stand-in for the ad SDK's native ad options and their builder (Kp.a).
package unnamed;

public class Kp {
    public static class a {
        public a a(Cp videoOptions) {
            return this;
        }

        public Kp a() {
            return new Kp();
        }
    }
}
