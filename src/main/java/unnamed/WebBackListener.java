/*
 * Back button of the privacy page: finishes WebActivity directly instead of going through
 * onBackPressed.
 */
package unnamed;

import android.view.View;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.WebActivity;

/**
 * Closes the privacy page.
 */
public class WebBackListener implements View.OnClickListener {
    private final WebActivity activity;

    public WebBackListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
