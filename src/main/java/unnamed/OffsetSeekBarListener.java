/*
 * On every change, from the user or not, writes progress minus 300 to the erase view's offset.
 * Progress 300 gives 0, and 450 puts the edit point 150 pixels above the finger.
 */
package unnamed;

import android.widget.SeekBar;

import com.alberio.editor.autumnphotoeditor.activities.EraseActivity;

/**
 * Offset sliders: the progress is the offset shifted by 300.
 */
public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public OffsetSeekBarListener(EraseActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseActivity.eraseView.setOffset(progress - 300);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
