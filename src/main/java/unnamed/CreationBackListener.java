/*
 * Back button of the creations screen: calls onBackPressed, so it behaves like the system back
 * key, including any override in MyCreationActivity.
 */
package unnamed;

import android.view.View;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.MyCreationActivity;

/**
 * Closes the creations screen.
 */
public class CreationBackListener implements View.OnClickListener {
    private final MyCreationActivity activity;

    public CreationBackListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
