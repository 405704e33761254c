// Stand-in for the ad SDK's ad request and its builder. It carries nothing.
package unnamed;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
