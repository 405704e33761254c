/*
 * Passes the progress to the erase view as the per-channel limit for colour mode. At 0 only exact
 * RGB matches are erased; at 20, each of red, green and blue may differ by up to 20.
 */
package unnamed;

import android.widget.SeekBar;

import com.alberio.editor.autumnphotoeditor.activities.EraseActivity;

/**
 * Threshold slider: how far a colour may lie from the touched one and still be erased.
 */
public class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public ThresholdSeekBarListener(EraseActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseActivity.eraseView.setThreshold(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
