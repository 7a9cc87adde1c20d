/*
 * Keeps the history screen in step with its pager. Pages 0, 1 and 2 are the post, video and photo
 * fragments. When the page changes, it leaves selection mode on the other tabs if the controller's
 * bar is shown, sets up the toolbar menu for the new tab, and moves the bottom navigation to
 * match.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public class HistoryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HistoryActivity activity;

    public HistoryPageChangeListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public void onPageSelected(int i) {
        HistoryActivity acty = activity;
        // Each fragment's selection mode is left only when that fragment is not the page just
        // selected, the bar is shown and the fragment exists. For example, selecting page 1 exits
        // post and photo selection and leaves the video tab alone.
        if (i != 0 && activity.getController().isBarShown() && activity.postFragment != null) {
            acty.postFragment.exitSelectionMode();
        }
        if (i != 2 && activity.getController().isBarShown() && activity.photoFragment != null) {
            acty.photoFragment.exitSelectionMode();
        }
        if (i != 1 && activity.getController().isBarShown() && activity.videoFragment != null) {
            // The video fragment uses resetSelectionMode, while the other two use
            // exitSelectionMode.
            acty.videoFragment.resetSelectionMode();
        }
        // currentTab is stored before the menu setup and the bottom-nav sync, and both of those
        // read this value.
        acty.currentTab = i;
        // A page index outside 0 to 2 sets up no menu, but it is still stored and passed to the
        // bottom navigation.
        if (i == 0) {
            History_PostFragment historyPostFragment = acty.postFragment;
            if (historyPostFragment != null) {
                historyPostFragment.setupToolbarMenu();
            }
        } else if (i == 1) {
            History_VideoFragment historyVideoFragment = acty.videoFragment;
            if (historyVideoFragment != null) {
                historyVideoFragment.setupToolbarMenu();
            }
        } else if (i == 2) {
            History_PhotoFragment historyPhotoFragment = acty.photoFragment;
            if (historyPhotoFragment != null) {
                historyPhotoFragment.setupToolbarMenu();
            }
        }
        // This runs on every page change, so swiping the pager keeps the bottom bar's highlighted
        // item in step.
        acty.bottomNav.setCurrentItem(acty.currentTab);
    }
}
