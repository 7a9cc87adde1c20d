/*
 * Updates the feed header on each ad-free timer tick. Non-blank tick text replaces the title with
 * that text; blank text brings the title back and hides the ad-free label.
 */
package app.listeners2;

import android.view.View;

import app.common.util.AppHelper;
import app.media.task.ActivityUtils;
import app.ads.AdFreeTimer;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedSearchTextListener implements AdFreeTimer.TickListener {
    public final Main_FeedFragment fragment;
    public FeedSearchTextListener(Main_FeedFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTick(String text) {
        // Both views must exist and the activity must be alive; otherwise the tick is dropped and
        // the header stays as it was.
        if (fragment.adFreeText != null && fragment.titleText != null && ActivityUtils.isActivityAlive(fragment.getActivity()) == true) {
            if (AppHelper.isBlank(text)) {
                fragment.adFreeText.setVisibility(View.GONE);
                fragment.titleText.setVisibility(View.VISIBLE);
            } else {
                fragment.titleText.setVisibility(View.GONE);
                fragment.adFreeText.setVisibility(View.VISIBLE);
                fragment.adFreeText.setText(text);
            }
        }
    }
}
