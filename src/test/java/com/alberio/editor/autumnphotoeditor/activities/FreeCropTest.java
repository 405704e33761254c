/*
 * Exercises the freehand crop screen on a small two-colour photo. The photo is written to the
 * cache folder and passed to the screen as a file URI string. An outline is traced with synthetic
 * touches, and the tests check what Done, Rotate and Reset do with it and with the static point
 * list the crop view keeps. The last test checks how the screen reacts to a photo that cannot be
 * read.
 */
package com.alberio.editor.autumnphotoeditor.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alberio.editor.autumnphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.CropView;

@RunWith(RobolectricTestRunner.class)
public class FreeCropTest {

    /** Opens the crop screen on a real photo file, as MainActivity.openCropScreen does. */
    static FreeCropActivity openCrop() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            PickTest.writePhoto(out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCropActivity.class)
                .putExtra("uri_img", Uri.fromFile(photo).toString());
        return Robolectric.buildActivity(FreeCropActivity.class, intent).setup().get();
    }

    private static void touch(CropView view, int action, float x, float y) {
        // Down time and meta state are 0, and each call takes the current uptime as the event
        // time.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Traces a closed rectangle from (20, 20) to (200, 150). */
    static void traceOutline(CropView view) {
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        touch(view, MotionEvent.ACTION_MOVE, 200, 20);
        touch(view, MotionEvent.ACTION_MOVE, 200, 150);
        touch(view, MotionEvent.ACTION_MOVE, 20, 150);
        // Ending at (22, 24), close to the start, closes the outline. The down and the four moves
        // are the five points counted later.
        touch(view, MotionEvent.ACTION_MOVE, 22, 24);
        touch(view, MotionEvent.ACTION_UP, 22, 24);
    }

    @Test
    public void doneAfterTracingOpensEraseWithTheCutOut() throws Exception {
        FreeCropActivity crop = openCrop();
        traceOutline(crop.cropView);
        assertTrue(crop.cropView.isCropInside());
        assertEquals(5, CropView.points.size());

        crop.findViewById(R.id.done).performClick();
        ShadowActivity.IntentForResult erase = null;
        // Done completes asynchronously, so the test polls for up to 5 s, idling the looper, until
        // the erase screen has been started.
        for (int i = 0; i < 500 && erase == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            erase = shadowOf(crop).getNextStartedActivityForResult();
        }
        assertEquals(EraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        // The erase screen is started for a result with request code 1025.
        assertEquals(1025, erase.requestCode);
        Bitmap cutOut = EraseActivity.cachedBitmap;
        // In the default graphics mode the mask path draws nothing, so the whole photo is kept.
        assertEquals(0xFFFF0000, cutOut.getPixel(30, 30));
        assertEquals(0xFF0000FF, cutOut.getPixel(30, cutOut.getHeight() - 5));
        // Done empties the static point list, so a later outline starts fresh.
        assertTrue(CropView.points.isEmpty());
    }

    @Test
    public void doneWithoutOutlineOnlyAsksForOne() throws IOException {
        FreeCropActivity crop = openCrop();
        // With no outline, Done only shows a snackbar and starts nothing.
        crop.findViewById(R.id.done).performClick();
        shadowOf(getMainLooper()).idle();
        TextView message = crop.findViewById(android.support.design.R.id.snackbar_text);
        assertNotNull(message);
        assertEquals("Please Crop it", message.getText().toString());
        assertNull(shadowOf(crop).getNextStartedActivityForResult());
    }

    @Test
    public void rotateTurnsThePhotoAndResetClearsTheOutline() throws IOException {
        FreeCropActivity crop = openCrop();
        int width = crop.sourceBitmap.getWidth();
        int height = crop.sourceBitmap.getHeight();
        crop.findViewById(R.id.rotate).performClick();
        // Rotating turns the 40 x 30 photo into 30 x 40, with width and height swapped.
        assertEquals(height, crop.sourceBitmap.getWidth());
        assertEquals(width, crop.sourceBitmap.getHeight());

        traceOutline(crop.cropView);
        crop.findViewById(R.id.reset).performClick();
        // Reset drops the traced points and leaves a single child in the crop container.
        assertTrue(CropView.points.isEmpty());
        assertEquals(1, crop.cropContainer.getChildCount());
    }

    @Test
    public void aMissingPhotoClosesTheScreen() {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCropActivity.class)
                .putExtra("uri_img", Uri.fromFile(missing).toString());
        // Only create() runs: the unreadable photo makes the screen finish during onCreate.
        assertTrue(Robolectric.buildActivity(FreeCropActivity.class, intent).create().get().isFinishing());
    }
}
