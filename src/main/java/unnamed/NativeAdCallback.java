/*
 * Replaces the container's children with the loaded ad view. Removing first means a second load
 * replaces the first ad instead of adding another view. The activity argument is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;

/**
 * Puts a loaded native ad's view into the container it was given.
 */
public class NativeAdCallback implements NativeAdLoadedListener {
    private final LinearLayout container;

    public NativeAdCallback(SplashActivity activity, LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(View adView) {
        container.removeAllViews();
        container.addView(adView);
    }
}
