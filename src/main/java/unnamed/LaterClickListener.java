/*
 * Negative button of the exit dialog: dismisses it so the home screen stays open; the activity
 * argument is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;

/**
 * "Later" of the exit dialog: only closes the dialog.
 */
public class LaterClickListener implements DialogInterface.OnClickListener {
    public LaterClickListener(SplashActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
