/*
 * Hands the static EraseActivity.cachedBitmap to setupEraseViews. The field is read when the
 * runnable runs, not when it is built, so the bitmap must be set before then.
 */
package unnamed;

import com.alberio.editor.autumnphotoeditor.activities.EraseActivity;

/**
 * Runs once the erase screen has its size, and sets the cut-out up for editing.
 */
public class LayoutReadyRunnable implements Runnable {
    private final EraseActivity activity;

    public LayoutReadyRunnable(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupEraseViews(EraseActivity.cachedBitmap);
    }
}
