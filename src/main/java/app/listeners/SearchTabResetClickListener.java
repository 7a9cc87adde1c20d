/*
 * Each click returns the search screen to its first page, index 0, and does nothing when
 * currentPage already reports that page.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SearchActivity;

public final class SearchTabResetClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchTabResetClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.currentPage != 0) {
            this.activity.viewPager.setCurrentItem(0);
        }
    }
}
