/*
 * Handles the video history toolbar menu. One item enters selection mode, one opens a sort/filter
 * dialog, and one clears all downloads through the history activity. Every click is reported as
 * handled by returning true, including ids that none of the branches match.
 */
package app.listeners2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.dialog.SortFilterDialog;
import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public final class HistoryVideoMenuListener implements Toolbar.OnMenuItemClickListener {
    public final History_VideoFragment fragment;
    public HistoryVideoMenuListener(History_VideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        History_VideoFragment videoFragment = fragment;
        if (menuItem.getItemId() == R.id.menu_main_selected) {
            videoFragment.enterSelectionMode();
        } else if (menuItem.getItemId() == R.id.menu_main_filter) {
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            // The dialog is built only for a live activity. If the host is gone or finishing, the
            // filter item does nothing.
            if (ActivityUtils.isActivityAlive(activity)) {
                SortFilterDialog sortFilterDialog = new SortFilterDialog(activity);
                // The dialog starts from the fragment's current filter. OK routes the edited
                // filter to HistoryVideoFilterCallback, and Cancel goes to
                // FilterDismissClickListener, which only closes the dialog.
                sortFilterDialog.bindFilter(videoFragment.filter);
                sortFilterDialog.setOkButton(android.R.string.ok, new HistoryVideoFilterCallback(videoFragment, sortFilterDialog));
                sortFilterDialog.setCancelButton(android.R.string.cancel, new FilterDismissClickListener(sortFilterDialog));
                sortFilterDialog.show();
            }
        } else if (menuItem.getItemId() == R.id.menu_delete && ActivityUtils.isActivityAlive(videoFragment.historyActivity)) {
            videoFragment.historyActivity.clearAllDownloads();
        }
        return true;
    }
}
