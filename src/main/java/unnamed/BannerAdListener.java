/*
 * Swaps the banner into its frame when the ad loads, removing any earlier child first so a
 * repeated load never leaves two banners stacked there.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Puts the banner into its frame once an ad has loaded.
 */
public class BannerAdListener extends AdListener {
    private final FrameLayout frame;
    private final AdView banner;

    public BannerAdListener(Context context, FrameLayout frame, AdView banner) {
        this.frame = frame;
        this.banner = banner;
    }

    @Override
    public void onAdLoaded() {
        frame.removeAllViews();
        frame.addView(banner);
    }
}
