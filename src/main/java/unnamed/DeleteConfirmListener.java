/*
 * On confirm, deletes the file at the stored position, removes that entry from the shared static
 * path list and refreshes the adapter so the rows rebind to the shorter list.
 */
package unnamed;

import android.content.DialogInterface;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.MyCreationActivity;

import java.io.File;

/**
 * YES of the delete question: deletes the picture's file and its row.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final MyCreationActivity activity;
    private final int position;

    public DeleteConfirmListener(MyCreationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is read before the entry is removed; reversing the two would delete the file of
        // the picture that follows it.
        new File(MyCreationActivity.imagePaths.get(position)).delete();
        MyCreationActivity.imagePaths.remove(position);
        activity.creationAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
