package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Puts the banner into its frame once an ad has loaded.
 */
public class BannerAdListener extends AdListener {
    private final FrameLayout frame;
    private final up banner;

    public BannerAdListener(Context context, FrameLayout frame, up banner) {
        this.frame = frame;
        this.banner = banner;
    }

    @Override
    public void onAdLoaded() {
        frame.removeAllViews();
        frame.addView(banner);
    }
}
