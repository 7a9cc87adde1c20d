/*
 * Reselect handler for HistoryActivity's bottom navigation. The tapped item's id picks one of
 * three fragments the activity holds: postFragment, photoFragment or videoFragment. That
 * fragment's recyclerView is then scrolled to position 0.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

// Scrolls the current tab's list back to the top when its tab is tapped again.
public final class HistoryNavItemSelectedListener implements BottomNavigationView.OnNavigationItemReselectedListener {

    public final HistoryActivity activity;

    public HistoryNavItemSelectedListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        HistoryActivity historyActivity = activity;
        // Ids other than home_history, home_photo and home_video reach default and do nothing.
        // Every case returns at its end, so none falls through into the next.
        switch (menuItem.getItemId()) {
            case R.id.home_history:
                // A fragment the activity has not created yet, or one whose recyclerView is still
                // null, turns the tap into a no-op instead of a NullPointerException. The same two
                // checks repeat in each case.
                if (historyActivity.postFragment != null) {
                    History_PostFragment history_PostFragment = historyActivity.postFragment;
                    if (!(history_PostFragment == null || history_PostFragment.recyclerView == null)) {
                        // scrollToPosition jumps straight to the first item without animating,
                        // even from far down a long list.
                        historyActivity.postFragment.recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            // The photo tab reads photoFragment and its own recyclerView field, never the post
            // fragment's list.
            case R.id.home_photo:
                if (historyActivity.photoFragment != null) {
                    History_PhotoFragment history_PhotoFragment = historyActivity.photoFragment;
                    if (!(history_PhotoFragment == null || history_PhotoFragment.recyclerView == null)) {
                        historyActivity.photoFragment.recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            // The video tab uses videoFragment with the same guards, so a tab added later needs
            // its own case, fragment field and null checks.
            case R.id.home_video:
                if (historyActivity.videoFragment != null) {
                    History_VideoFragment history_VideoFragment = historyActivity.videoFragment;
                    if (!(history_VideoFragment == null || history_VideoFragment.recyclerView == null)) {
                        historyActivity.videoFragment.recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
