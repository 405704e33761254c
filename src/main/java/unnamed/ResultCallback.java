/*
 * Passes the whole list of picked files to openCropScreen. An error shows a short toast and a
 * cancel does nothing, so the picking screen stays as it was.
 */
package unnamed;

import android.widget.Toast;

import com.alberio.editor.autumnphotoeditor.activities.MainActivity;

import java.io.File;
import java.util.List;

/**
 * Hands a picked photo to the crop screen; a failed pick shows a toast, a cancelled one nothing.
 */
public class ResultCallback implements ImagePicker.Callbacks {
    private final MainActivity activity;

    public ResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesPicked(List<File> imageFiles) {
        activity.openCropScreen(imageFiles);
    }

    @Override
    public void onImagePickerError(Exception e) {
        Toast.makeText(activity, "Could not open the photo", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCanceled() {
    }
}
