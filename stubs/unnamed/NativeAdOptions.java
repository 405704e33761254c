// Stand-in for the ad SDK's native ad options and their builder.
package unnamed;

public class NativeAdOptions {
    public static class Builder {
        /**
         * Dropped here; the SDK's builder keeps them.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
