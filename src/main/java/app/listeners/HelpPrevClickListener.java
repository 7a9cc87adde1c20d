/*
 * Back button for the help pager: it steps the activity's shared currentPage down by one and moves
 * the ViewPager to that page.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.HelpActivity;

public final class HelpPrevClickListener implements View.OnClickListener {

    public final HelpActivity activity;

    public HelpPrevClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentPage--;
        // Clamps at the first page: from page 0 a click gives -1, which is reset to 0, so the
        // pager stays put.
        if (activity.currentPage < 0) {
            activity.currentPage = 0;
        }
        activity.viewPager.setCurrentItem(activity.currentPage);
    }
}
