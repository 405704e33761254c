/*
 * Records the camera as the pick source, then asks for camera permission under request 102. The
 * gallery button uses the same code, so pickMode is what tells the two grants apart.
 */
package unnamed;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.alberio.editor.autumnphotoeditor.activities.MainActivity;

/**
 * Camera button: asks for camera access under request 102; the grant starts the camera.
 */
public class CameraClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public CameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditorState.pickMode = 2;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 102);
    }
}
