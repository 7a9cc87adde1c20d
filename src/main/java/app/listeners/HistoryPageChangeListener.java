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

    /**
     * Page order is 0 posts, 1 videos, 2 photos, so the photo check below uses 2 even though it
     * comes second.
     */
    @Override
    public void onPageSelected(int i) {
        HistoryActivity acty = activity;
        // Every fragment except the new page's is told it was left, but only while the pager state
        // is active.
        if (i != 0 && activity.getPagerState().isActive() && activity.postFragment != null) {
            acty.postFragment.onPageLeft();
        }
        if (i != 2 && activity.getPagerState().isActive() && activity.photoFragment != null) {
            acty.photoFragment.onPageLeft();
        }
        if (i != 1 && activity.getPagerState().isActive() && activity.videoFragment != null) {
            acty.videoFragment.onPageLeft();
        }
        // currentTab is updated before the new page is shown and before the bottom bar mirrors it.
        acty.currentTab = i;
        if (i == 0) {
            History_PostFragment historyPostFragment = acty.postFragment;
            if (historyPostFragment != null) {
                historyPostFragment.onPageShown();
            }
        } else if (i == 1) {
            History_VideoFragment historyVideoFragment = acty.videoFragment;
            if (historyVideoFragment != null) {
                historyVideoFragment.onPageShown();
            }
        } else if (i == 2) {
            History_PhotoFragment historyPhotoFragment = acty.photoFragment;
            if (historyPhotoFragment != null) {
                historyPhotoFragment.onPageShown();
            }
        }
        // Keeps the bottom bar in step when the page changes by swipe.
        acty.bottomNav.setCurrentItem(acty.currentTab);
    }
}
