/*
 * Reuses UndoTask's thread hand-off and swaps only the step, redo instead of undo, so the redraw
 * and dismissal still happen on the UI thread.
 */
package unnamed;

import android.app.ProgressDialog;

import com.alberio.editor.autumnphotoeditor.activities.EraseActivity;

/**
 * Does the last undone erase step again on a worker thread, then redraws and closes the dialog on
 * the UI thread.
 */
public class RedoTask extends UndoTask {
    public RedoTask(EraseActivity activity, ProgressDialog dialog) {
        super(activity, dialog);
    }

    @Override
    protected void step() {
        EraseActivity.eraseView.redo();
    }
}
