/*
 * Drives the erase screen end to end on a synthetic cut-out. Each test stores a two-colour bitmap
 * in the static field the screen reads, builds the activity, then feeds it clicks and touch
 * events. It reads the results back as pixels of the bitmap the view edits. Touches are placed
 * through the view's centring and offset, so the assertions can name picture coordinates directly.
 */
package com.alberio.editor.autumnphotoeditor.activities;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alberio.editor.autumnphotoeditor.R;
import com.alberio.editor.autumnphotoeditor.splashexit.activity.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.EraseView;

@RunWith(RobolectricTestRunner.class)
public class EraseTest {
    /**
     * NEAR_RED differs from RED only slightly in each channel, so an auto erase started on red is
     * expected to take it too, while BLUE stays.
     */
    private static final int RED = 0xFFFF0000;
    private static final int NEAR_RED = 0xFFF00A0A;
    private static final int BLUE = 0xFF0000FF;

    private EraseActivity erase;
    private EraseView view;
    private Bitmap picture;

    /**
     * Opens the erase screen as the crop screen's Done does, on a 100 x 80 cut-out: red above
     * near-red on the left half, blue on the right half.
     */
    private void openErase() {
        Bitmap cutOut = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[100 * 80];
        for (int i = 0; i < pixels.length; i++) {
            // Columns 50 to 99 are blue. In the left half, rows 0 to 39 are red and rows 40 to 79
            // are near-red.
            pixels[i] = i % 100 >= 50 ? BLUE : i / 100 < 40 ? RED : NEAR_RED;
        }
        cutOut.setPixels(pixels, 0, 100, 0, 0, 100, 80);
        // The screen takes its picture from this static field, not from the intent, so the field
        // must be set before the activity is built.
        EraseActivity.cachedBitmap = cutOut;
        erase = Robolectric.buildActivity(EraseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EraseActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        view = EraseActivity.eraseView;
        // The same bitmap is read after every gesture, so its pixel checks see erasing at once.
        // Its coordinates are not those of the 100 x 80 cut-out: the tests read points such as
        // (250, 10).
        picture = view.getFinalBitmap();
    }

    /** Touches the view so that the point it edits is (x, y) of the picture. */
    private void touch(int action, int x, int y) {
        // The picture is centred in the view. For example, a 360-wide view and a 300-wide picture
        // give left = 30, so picture x 10 is touched at 40.
        float left = (view.getWidth() - picture.getWidth()) / 2f;
        float top = (view.getHeight() - picture.getHeight()) / 2f;
        // Adding getOffset puts the finger that far below the point it edits. With the offset at
        // 200, editing row 100 means touching picture row 300.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                left + x, top + y + view.getOffset(), 0));
    }

    private void stroke(int x0, int x1, int y) {
        touch(MotionEvent.ACTION_DOWN, x0, y);
        touch(MotionEvent.ACTION_MOVE, x1, y);
        touch(MotionEvent.ACTION_UP, x1, y);
    }

    private void pressAndWait(int button) throws InterruptedException {
        erase.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls for at most 500 x 10 ms, idling the main looper each time, so the work behind the
        // dialog can post its result and dismiss the dialog.
        for (int i = 0; i < 500 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void manualStrokeErasesAtTheOffsetAndUndoRedoIt() throws InterruptedException {
        openErase();
        assertEquals(200, view.getOffset());
        erase.findViewById(R.id.llManual).performClick();
        assertEquals(View.VISIBLE, erase.offsetLayout.getVisibility());
        erase.radiusBar.setProgress(10);
        // With radius 10, a stroke along row 100 from x 20 to x 120 clears (70, 100) and (70, 109)
        // but leaves (70, 112) red, so the brush reaches between 9 and 12 rows from the stroke.
        stroke(20, 120, 100);
        assertEquals(0, picture.getPixel(70, 100));
        assertEquals(0, picture.getPixel(70, 109));
        assertEquals(RED, picture.getPixel(70, 112));

        pressAndWait(R.id.ivUndo);
        assertEquals(RED, picture.getPixel(70, 100));
        pressAndWait(R.id.ivRedo);
        assertEquals(0, picture.getPixel(70, 100));

        // The first back only leaves manual mode by hiding the offset controls; the second back
        // finishes the screen.
        erase.onBackPressed();
        assertEquals(View.GONE, erase.offsetLayout.getVisibility());
        assertFalse(erase.isFinishing());
        erase.onBackPressed();
        assertTrue(erase.isFinishing());
    }

    @Test
    public void autoTouchErasesNearColoursAndRestorePaintsBack() {
        openErase();
        erase.findViewById(R.id.llAuto).performClick();
        erase.autoOffsetBar.setProgress(300);
        // After switching to auto and setting this bar the view's offset reads 0, so touches edit
        // the point under the finger.
        assertEquals(0, view.getOffset());
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        // One tap on red also clears the near colour it reaches, (150, 200) included, while blue
        // at (250, 10) stays.
        assertEquals(0, picture.getPixel(10, 10));
        assertEquals(0, picture.getPixel(150, 200));
        assertEquals(BLUE, picture.getPixel(250, 10));

        erase.findViewById(R.id.llRestore).performClick();
        assertEquals(View.VISIBLE, EraseActivity.previewView.getVisibility());
        erase.radiusBar.setProgress(10);
        // In restore mode the same stroke paints red back on row 100, while (70, 150), outside the
        // brush, stays cleared.
        stroke(20, 120, 100);
        assertEquals(RED, picture.getPixel(70, 100));
        assertEquals(0, picture.getPixel(70, 150));
    }

    @Test
    public void zoomPansWithOneFingerAndScalesWithTwo() {
        openErase();
        erase.findViewById(R.id.llZoom).performClick();
        View layout = erase.mainLayout;
        // After the zoom click the main layout pans: a one-finger move from (10, 10) to (30, 50)
        // translates it by 20 and 40.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 50, 0));
        assertEquals(20f, layout.getTranslationX(), 0.01f);
        assertEquals(40f, layout.getTranslationY(), 0.01f);

        // The index of the new pointer, 1, is packed into the action. Fingers 100 apart, then 200
        // apart, scale the layout by 200 / 100 = 2.
        layout.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        layout.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 200));
        assertEquals(2f, layout.getScaleX(), 0.01f);
        assertEquals(2f, layout.getScaleY(), 0.01f);
    }

    private static MotionEvent twoFingers(int action, float apart) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointers get ids 0 and 1; finger 0 sits at the origin and finger 1 at (apart, 0), so
        // their distance equals apart.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = apart;
        // The trailing arguments are meta state, button state, x and y precision, device id, edge
        // flags, source and flags.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void saveWritesTheTrimmedPictureAndOpensTheSaveScreen() {
        openErase();
        erase.findViewById(R.id.llAuto).performClick();
        erase.autoOffsetBar.setProgress(300);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);

        erase.findViewById(R.id.ivSave).performClick();
        // 7000 ms of looper time lets the save finish and the save screen start.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(7000));
        ShadowActivity.IntentForResult save = shadowOf(erase).getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(1025, save.requestCode);
        assertTrue(save.intent.getData().getPath().contains("/Pictures/AutumnPhotoEditor/"));
        Bitmap saved = BitmapFactory.decodeFile(save.intent.getData().getPath());
        int firstKept = picture.getWidth();
        // Finds the leftmost column holding any non-transparent pixel. The inner bound shrinks as
        // kept columns are found, and it stays at the width if every pixel is clear.
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < firstKept; x++) {
                if (picture.getPixel(x, y) != 0) {
                    firstKept = x;
                }
            }
        }
        // The tap cleared the left half. The saved file is the picture trimmed to its kept
        // columns: full height, width from firstKept to the right edge, and blue in the
        // bottom-right corner.
        assertTrue(firstKept >= picture.getWidth() / 2 - 2);
        assertEquals(picture.getWidth() - firstKept, saved.getWidth());
        assertEquals(picture.getHeight(), saved.getHeight());
        assertEquals(BLUE, saved.getPixel(saved.getWidth() - 1, saved.getHeight() - 1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A successful result from the save screen finishes the erase screen.
        shadowOf(erase).receiveResult(save.intent, RESULT_OK, null);
        assertTrue(erase.isFinishing());
    }
}
