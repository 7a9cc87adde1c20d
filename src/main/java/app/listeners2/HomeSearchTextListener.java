/*
 * Receives each tick text from the ad-free timer and swaps the home header between the title and
 * the ad-free text. Blank text shows the title; any other text hides the title and shows that
 * text.
 */
package app.listeners2;

import android.view.View;

import app.ads.AdFreeTimer;
import app.common.util.AppHelper;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeSearchTextListener implements AdFreeTimer.TickListener {

    public final Main_HomeFragment fragment;

    public HomeSearchTextListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTick(String text) {
        Main_HomeFragment fragment = this.fragment;

        // All three checks must pass; otherwise the tick leaves visibility unchanged, so ticks
        // that arrive after the views are released or the activity is gone do nothing.
        if (fragment.adFreeText != null && fragment.titleText != null && ActivityUtils.isActivityAlive(fragment.getActivity())) {
            // Blank text restores the plain title and returns before any text is set.
            if (AppHelper.isBlank(text)) {
                fragment.adFreeText.setVisibility(View.GONE);
                fragment.titleText.setVisibility(View.VISIBLE);
                return;
            }

            fragment.titleText.setVisibility(View.GONE);
            fragment.adFreeText.setVisibility(View.VISIBLE);
            // The text is shown as received, with no formatting.
            fragment.adFreeText.setText(text);
        }
    }
}
