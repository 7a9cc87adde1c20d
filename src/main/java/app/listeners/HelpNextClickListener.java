/*
 * Moves the help pager forward one page per tap. A tap on the last page finishes the help screen
 * with result code 60.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.HelpActivity;

public final class HelpNextClickListener implements View.OnClickListener {
    public final HelpActivity helpActivity;

    public HelpNextClickListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        HelpActivity helpActivity1 = this.helpActivity;
        helpActivity1.currentPage = helpActivity1.currentPage + 1;
        // Example: with 3 pages, currentPage 2 becomes 3, which exceeds 2. It is clamped back to 2
        // and the activity finishes instead of paging.
        if (helpActivity1.currentPage > helpActivity1.adapter.getCount() - 1) {
            helpActivity1.currentPage = helpActivity1.adapter.getCount() - 1;
            helpActivity1.setResult(60);
            helpActivity1.finish();
            return;
        }
        helpActivity1.viewPager.setCurrentItem(helpActivity1.currentPage);
    }
}
