/*
 * Base for the undo and redo runnables: run performs step on the calling thread, then posts the
 * redraw and the dialog dismissal to the UI thread, since views may only be touched there.
 * Subclasses override only step.
 */
package unnamed;

import android.app.ProgressDialog;

import com.alberio.editor.autumnphotoeditor.activities.EraseActivity;

/**
 * Takes the last erase step back on a worker thread, then redraws and closes the dialog on the UI
 * thread.
 */
public class UndoTask implements Runnable {
    private final EraseActivity activity;
    private final ProgressDialog dialog;

    public UndoTask(EraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        step();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EraseActivity.eraseView.invalidate();
                dialog.dismiss();
            }
        });
    }

    /** The step taken on the worker thread. */
    protected void step() {
        // undo returns false when there is nothing to undo; the result is ignored here, so the
        // redraw and dismissal still happen.
        EraseActivity.eraseView.undo();
    }
}
