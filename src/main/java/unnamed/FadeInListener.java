/*
 * Chains two animations on the start button: when the animation this listener is attached to ends,
 * it starts next. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;

/**
 * When the start button's first fade ends, starts the second one on it.
 */
public class FadeInListener implements Animation.AnimationListener {
    private final SplashActivity activity;
    private final Animation next;

    public FadeInListener(SplashActivity activity, Animation next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The button is read from the activity when the fade ends, not when the listener is built.
        activity.startButton.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
