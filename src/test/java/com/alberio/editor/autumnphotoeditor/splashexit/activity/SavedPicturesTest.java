/*
 * Tests the save screen and the creations list against PNG files written in the folder under
 * external storage where the erase screen saves. The save screen gets a file URI and is checked
 * for showing the picture, sharing it through FileProvider and returning home. The creations list
 * is reached from the home screen and checked for listing, zooming into and deleting pictures. Its
 * first row is found through the recycler view's holder at position 0.
 */
package com.alberio.editor.autumnphotoeditor.splashexit.activity;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alberio.editor.autumnphotoeditor.R;
import com.alberio.editor.autumnphotoeditor.activities.PickTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest {

    /** Saves a 40 x 40 PNG of noise, over 1024 bytes, where the erase screen saves. */
    private static File savePicture(String name) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/AutumnPhotoEditor");
        folder.mkdirs();
        int[] noise = new int[40 * 40];
        // A fixed seed makes the noise, and so the file, the same on every run.
        Random random = new Random(7);
        for (int i = 0; i < noise.length; i++) {
            // nextInt gives 0 to 0xFFFFFE for the colour bits, and the OR makes every pixel
            // opaque.
            noise[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(noise, 40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void saveScreenShowsAndSharesThePicture() throws Exception {
        // This test shares through FileProvider, so roots cached by an earlier test are dropped
        // first.
        PickTest.forgetFileProviderRoots();
        File file = savePicture("IMG_1.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class).setData(Uri.fromFile(file));
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        ImageView photo = save.findViewById(R.id.ivSharePhoto);
        assertEquals(40, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertEquals("Saved Photo", ((TextView) save.findViewById(R.id.toolbarTitle)).getText().toString());

        // With activity checking on, sharing to the one named app fails because nothing resolves
        // it, and the screen shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        save.findViewById(R.id.ivShare2).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        // Checking is turned off, so the chooser starts even with no share target registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        save.findViewById(R.id.ivShareMore).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream is a content URI for the file under the
        // provider's pictures path.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.alberio.editor.autumnphotoeditor.provider/pictures/AutumnPhotoEditor/IMG_1.png",
                shared.toString());

        save.findViewById(R.id.ivHome).performClick();
        // Home returns RESULT_OK, the result that makes the erase screen finish.
        assertEquals(RESULT_OK, shadowOf(save).getResultCode());
        assertTrue(save.isFinishing());
    }

    @Test
    public void creationsListZoomAndDeleteThePictures() throws IOException {
        File older = savePicture("IMG_1.png");
        File newer = savePicture("IMG_2.png");
        SplashActivity home = HomeTest.openHome();
        home.creationButton.performClick();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Idling lets the list load and lay out its rows before they are counted.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, creations.creationRecyclerView.getChildCount());
        // IMG_2 heads the list, so row 0 is the second file written.
        assertEquals(newer.getPath(), MyCreationActivity.imagePaths.get(0));

        row(creations, R.id.iv_thumb).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImageView zoomed = ShadowDialog.getLatestDialog().findViewById(R.id.iv_creationzoom);
        assertEquals(40, zoomed.getDrawable().getIntrinsicWidth());

        row(creations, R.id.tv_delete).performClick();
        // The negative answer keeps both files.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(newer.exists() && older.exists());
        row(creations, R.id.tv_delete).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // The positive answer deletes only row 0's file, and the adapter and imagePaths shrink to
        // the older file.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, creations.creationAdapter.getItemCount());
        assertEquals(older.getPath(), MyCreationActivity.imagePaths.get(0));

        creations.findViewById(R.id.iv_back).performClick();
        assertTrue(creations.isFinishing());
    }

    private static View row(MyCreationActivity creations, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // must be idle first.
        return creations.creationRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }
}
