/*
 * Ends the chain: every callback is empty and the activity argument is not kept, so the second
 * fade ends without starting anything else.
 */
package unnamed;

import android.view.animation.Animation;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;

/**
 * Listens to the start button's second fade, the last one: nothing follows it.
 */
public class FadeOutListener implements Animation.AnimationListener {
    public FadeOutListener(SplashActivity activity) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
