/*
 * Moves and scales the view it is attached to from its touch events. One finger drags the view by
 * the change in screen position between events. A second finger starts a pinch whose scale is the
 * starting scale times the ratio of the current finger distance to the starting one. The fields
 * carry state from call to call, so events must arrive in gesture order: DOWN or POINTER_DOWN
 * comes before the MOVEs it anchors.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pans the view it is set on with one finger and scales it with two.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale;
    private boolean reanchor;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates are used because they stay put while the view itself moves
                // under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                reanchor = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen may be another one, so the pan starts anew from it.
                reanchor = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startDistance > 0) {
                        // Example: fingers 100 apart at POINTER_DOWN on a scale of 1, then 200
                        // apart, give 1 * 200 / 100 = 2. The guard skips a starting distance of
                        // zero, and only the first two pointers count.
                        float scale = startScale * distance(event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    if (!reanchor) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    reanchor = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        // Returning true consumes every event, so the listener keeps receiving the rest of the
        // gesture.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
