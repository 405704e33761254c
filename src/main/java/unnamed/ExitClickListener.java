/*
 * Positive button of the exit dialog: finishes the home screen activity without dismissing the
 * dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;

/**
 * "Exit" of the exit dialog: closes the home screen.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {
    private final SplashActivity activity;

    public ExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
