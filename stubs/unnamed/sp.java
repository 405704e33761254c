// Stand-in for the ad SDK's ad request and its builder (sp.a). It carries nothing.
package unnamed;

public class sp {
    public static class a {
        public sp a() {
            return new sp();
        }
    }
}
