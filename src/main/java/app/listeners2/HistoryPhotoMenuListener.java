/*
 * Handles the photo history toolbar menu. One item enters selection mode, one opens a sort/filter
 * dialog, and one clears all downloads through the history activity. Every click is reported as
 * handled by returning true, including ids that none of the branches match.
 */
package app.listeners2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.dialog.SortFilterDialog;
import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;

public final class HistoryPhotoMenuListener implements Toolbar.OnMenuItemClickListener {
    public final History_PhotoFragment fragment;
    public HistoryPhotoMenuListener(History_PhotoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        History_PhotoFragment photoFragment = fragment;
        if (menuItem.getItemId() == R.id.menu_main_selected) {
            photoFragment.enterSelectionMode();
        } else if (menuItem.getItemId() == R.id.menu_main_filter) {
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            // The dialog is built only for a live activity. If the host is gone or finishing, the
            // filter item does nothing.
            if (ActivityUtils.isActivityAlive(activity)) {
                SortFilterDialog sortFilterDialog = new SortFilterDialog(activity);
                // The dialog starts from the fragment's current filter. OK sends the edited filter
                // to HistoryPhotoFilterListener, which reloads the list, and Cancel only dismisses
                // the dialog.
                sortFilterDialog.bindFilter(photoFragment.filterContent);
                sortFilterDialog.setOkButton(android.R.string.ok, new HistoryPhotoFilterListener(photoFragment, sortFilterDialog));
                sortFilterDialog.setCancelButton(android.R.string.cancel, new DismissDialogClickListener(sortFilterDialog));
                sortFilterDialog.show();
            }
        } else if (menuItem.getItemId() == R.id.menu_delete && ActivityUtils.isActivityAlive(photoFragment.activity)) {
            photoFragment.activity.clearAllDownloads();
        }
        return true;
    }
}
