/*
 * Marks the gallery as the pick source, then asks for read access to storage under request 102.
 * The camera button uses the same code, so pickMode tells the two grants apart.
 */
package unnamed;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.alberio.editor.autumnphotoeditor.activities.MainActivity;

/**
 * Gallery button: asks for storage access under request 102; the grant opens the gallery.
 */
public class GalleryClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public GalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditorState.pickMode = 1;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
    }
}
