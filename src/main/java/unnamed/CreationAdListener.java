/*
 * When the interstitial closes, passes the activity it was built for to the static
 * MyCreationActivity.requestAd to fetch the next one.
 */
package unnamed;

import com.alberio.editor.autumnphotoeditor.splashexit.activity.MyCreationActivity;

/**
 * Requests the creations screen's next interstitial once the shown one is closed.
 */
public class CreationAdListener extends AdListener {
    private final MyCreationActivity activity;

    public CreationAdListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MyCreationActivity.requestAd(activity);
    }
}
