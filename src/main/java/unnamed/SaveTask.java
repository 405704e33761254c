/*
 * Takes the edited bitmap from the static erase view, trims it with cropToContent and writes it as
 * a PNG named after the current time in milliseconds. The progress dialog is dismissed on both
 * outcomes: before the toast on failure, and before the save screen opens on success.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.alberio.editor.autumnphotoeditor.activities.EraseActivity;
import com.alberio.editor.autumnphotoeditor.splashexit.activity.SaveActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Trims the edited cut-out, writes it as a PNG into Pictures/folderName of external storage and
 * opens the save screen with that file for request 1025.
 */
public class SaveTask implements Runnable {
    private final EraseActivity activity;
    private final ProgressDialog dialog;

    public SaveTask(EraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Bitmap picture = EraseActivity.cropToContent(EraseActivity.eraseView.getFinalBitmap());
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                + File.separator + EditorState.folderName);
        // An existing folder is fine. A folder that cannot be made shows up as a
        // FileNotFoundException, which is an IOException, caught below.
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        // The try-with-resources block closes the stream on both paths; PNG is lossless and
        // ignores the quality value 100.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            dialog.dismiss();
            Toast.makeText(activity, "The picture could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        dialog.dismiss();
        // The file's Uri is passed as the intent data, and the result returns under request 1025;
        // showAd runs right after the screen is started.
        activity.startActivityForResult(new Intent(activity, SaveActivity.class).setData(Uri.fromFile(file)), 1025);
        activity.showAd();
    }
}
