// Stand-in for the ad SDK's video options and their builder.
package unnamed;

public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
