/*
 * Sets the erase view's brush radius straight from the progress on every change; it applies to the
 * next stamp and to the ring drawn around the edit point.
 */
package unnamed;

import android.widget.SeekBar;

import com.alberio.editor.autumnphotoeditor.activities.EraseActivity;

/**
 * Size slider: the brush radius in pixels.
 */
public class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public RadiusSeekBarListener(EraseActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseActivity.eraseView.setRadius(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
