/*
 * Keeps the cut-out as a mutable copy plus an int array of its pixels; every edit changes the
 * array and then copies it back into the bitmap. A second array holds the unedited pixels for
 * restoring. Undo and redo swap whole pixel arrays between the live field and two stacks, so each
 * step holds one full copy of the image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.alberio.editor.autumnphotoeditor.activities.EraseActivity;

import java.util.ArrayDeque;

/**
 * Shows the cut-out centred and edits its pixels by touch, at the point offset pixels above the
 * finger. Modes: 0 none, 1 a stroke erases, 2 a touch erases every colour within the threshold of
 * the touched one, 4 a stroke paints the original back, 5 only shows the erase view's original
 * picture, faded, as the preview beneath it. Each stroke or touch can be undone and redone.
 */
public class EraseView extends View {
    /**
     * Only 1, 2 and 4 accept touches; any other value, including 5, makes onTouchEvent decline the
     * gesture.
     */
    private int mode;
    private boolean touchEnabled;
    /**
     * Subtracted from the touch's y, so a positive offset edits above the finger and a negative
     * one below it. The brush ring is drawn at the edited point, not at the finger.
     */
    private int offset;
    private int radius = 18;
    private int threshold = 20;
    private Bitmap original;
    private Bitmap bitmap;
    /**
     * Live pixels in row-major order, index y * width + x. The array itself is swapped on undo and
     * redo, so a stored reference can stop being the live one.
     */
    private int[] pixels;
    /**
     * Written only in setImageBitmap; mode 4 copies from it by the same index.
     */
    private int[] originalPixels;
    /**
     * Each entry is a complete pixel array; the top of undoSteps is the state before the latest
     * stroke or touch.
     */
    private final ArrayDeque<int[]> undoSteps = new ArrayDeque<>();
    private final ArrayDeque<int[]> redoSteps = new ArrayDeque<>();
    private float lastX;
    private float lastY;
    private boolean touching;
    private final Paint previewPaint = new Paint();
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context) {
        super(context);
        previewPaint.setAlpha(110);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(3f);
        brushPaint.setColor(Color.RED);
    }

    public void setImageBitmap(Bitmap picture) {
        original = picture;
        // Copied into a mutable ARGB_8888 bitmap because setPixels needs one; original keeps the
        // unedited picture for the mode 5 preview.
        bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        originalPixels = pixels.clone();
        // A new picture drops all history, since the old arrays belong to the previous image.
        undoSteps.clear();
        redoSteps.clear();
        invalidate();
    }

    /** The edited cut-out. */
    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** Takes the last step back; false when there is none. */
    public synchronized boolean undo() {
        return step(undoSteps, redoSteps);
    }

    /** Does the last undone step again; false when there is none. */
    public synchronized boolean redo() {
        return step(redoSteps, undoSteps);
    }

    private boolean step(ArrayDeque<int[]> from, ArrayDeque<int[]> to) {
        if (from.isEmpty()) {
            return false;
        }
        // The live array moves to the other stack as it is, without a copy, and the popped one
        // becomes live; later edits change only the array now held in pixels.
        to.push(pixels);
        pixels = from.pop();
        showPixels();
        return true;
    }

    private int left() {
        // Centres the bitmap; the result is negative when the bitmap is wider than the view.
        return (getWidth() - bitmap.getWidth()) / 2;
    }

    private int top() {
        return (getHeight() - bitmap.getHeight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == 5) {
            Bitmap picture = EraseActivity.eraseView.original;
            if (picture != null) {
                canvas.drawBitmap(picture, (getWidth() - picture.getWidth()) / 2f,
                        (getHeight() - picture.getHeight()) / 2f, previewPaint);
            }
        } else if (bitmap != null) {
            canvas.drawBitmap(bitmap, left(), top(), null);
            if (touching) {
                canvas.drawCircle(lastX + left(), lastY + top(), radius, brushPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here declines the down event, so the rest of the gesture is not
        // delivered to this view.
        if (!touchEnabled || bitmap == null || (mode != 1 && mode != 2 && mode != 4)) {
            return false;
        }
        float x = event.getX() - left();
        // Converts the touch into bitmap coordinates by removing the centring margin, and on y
        // also the offset.
        float y = event.getY() - offset - top();
        synchronized (this) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A copy of the pixels is saved once per gesture, before the edit, so one undo
                    // takes back a whole stroke; any new edit drops the redo history.
                    undoSteps.push(pixels.clone());
                    redoSteps.clear();
                    touching = true;
                    if (mode == 2) {
                        eraseNearColours((int) x, (int) y);
                    } else {
                        brush(x, y, x, y);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Colour mode acts only on the down event; moves just update lastX and lastY
                    // for the ring.
                    if (mode != 2) {
                        brush(lastX, lastY, x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touching = false;
                    break;
            }
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Erases, or in mode 4 restores, the pixels within the radius of the line between two points. */
    private void brush(float x0, float y0, float x1, float y1) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Stamps are spaced at most radius/2 pixels apart, and at least 1, so the discs overlap.
        // Example: radius 18 and a 45-pixel segment give ceil(45/9) + 1 = 6 stamps, 7.5 pixels
        // apart from the start.
        int steps = (int) Math.ceil(Math.hypot(x1 - x0, y1 - y0) / Math.max(1, radius / 2)) + 1;
        for (int s = 0; s < steps; s++) {
            float cx = x0 + (x1 - x0) * s / steps;
            float cy = y0 + (y1 - y0) * s / steps;
            // Loops over the disc's bounding square clipped to the bitmap; the distance test then
            // keeps only the pixels inside the circle.
            for (int py = Math.max(0, (int) (cy - radius)); py <= Math.min(height - 1, (int) (cy + radius)); py++) {
                for (int px = Math.max(0, (int) (cx - radius)); px <= Math.min(width - 1, (int) (cx + radius)); px++) {
                    if ((px - cx) * (px - cx) + (py - cy) * (py - cy) <= radius * radius) {
                        int i = py * width + px;
                        pixels[i] = mode == 4 ? originalPixels[i] : Color.TRANSPARENT;
                    }
                }
            }
        }
        showPixels();
    }

    /** Erases every pixel whose colour lies within the threshold of the colour at the point. */
    private void eraseNearColours(int x, int y) {
        if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return;
        }
        int touched = pixels[y * bitmap.getWidth() + x];
        // A touch on an already transparent pixel does nothing; points outside the bitmap were
        // rejected just above.
        if (Color.alpha(touched) == 0) {
            return;
        }
        for (int i = 0; i < pixels.length; i++) {
            int colour = pixels[i];
            // Each RGB channel must lie within the threshold on its own, and alpha is not
            // compared. Example: threshold 20 and a touched red of 200 accept reds from 180 to
            // 220.
            if (Math.abs(Color.red(colour) - Color.red(touched)) <= threshold
                    && Math.abs(Color.green(colour) - Color.green(touched)) <= threshold
                    && Math.abs(Color.blue(colour) - Color.blue(touched)) <= threshold) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        showPixels();
    }

    private void showPixels() {
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
