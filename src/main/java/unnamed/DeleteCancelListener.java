/*
 * Negative button of the delete dialog: dismisses it and leaves both the file and the list
 * untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.MyCreationActivity;

/**
 * NO of the delete question: only closes the dialog.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public DeleteCancelListener(MyCreationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
