/*
 * Builds a market URI from this app's package name and hands it to the home screen's openUrl; the
 * dialog is not dismissed here.
 */
package unnamed;

import android.content.DialogInterface;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.SplashActivity;

/**
 * "Rate Us" of the exit dialog: opens the app's page in the market.
 */
public class RateClickListener implements DialogInterface.OnClickListener {
    private final SplashActivity activity;

    public RateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openUrl("market://details?id=" + activity.getPackageName());
    }
}
