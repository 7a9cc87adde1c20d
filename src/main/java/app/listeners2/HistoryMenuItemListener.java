/*
 * Sends toolbar menu clicks on the history screen to one of three actions, chosen by item id:
 * selection mode, a sort/filter dialog, or clearing all downloads. The filter dialog is pre-filled
 * with the fragment's current filter and wired to HistoryFilterSelectListener and
 * HistoryDialogDismissListener.
 */
package app.listeners2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.dialog.SortFilterDialog;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final History_PostFragment fragment;
    public HistoryMenuItemListener(History_PostFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if(menuItem.getItemId() == R.id.menu_main_selected) {
            fragment.enterSelectionMode();
        }else if(menuItem.getItemId() == R.id.menu_main_filter) {
            FragmentActivity activity = fragment.getActivity();
            // When the activity is not alive, no dialog is built.
            if (ActivityUtils.isActivityAlive(activity) == true){
                SortFilterDialog dialog = new SortFilterDialog(activity);
                dialog.bindFilter(fragment.filterContent);
                dialog.setOkButton(android.R.string.ok, new HistoryFilterSelectListener(fragment,dialog));
                dialog.setCancelButton(android.R.string.cancel, new HistoryDialogDismissListener(dialog));
                dialog.show();
            }
        }else if(menuItem.getItemId() == R.id.menu_delete) {
            if (ActivityUtils.isActivityAlive(fragment.activity) == true) {
                fragment.activity.clearAllDownloads();
            }
        }
        // Returns true for every item, including ids not matched above, so each click is reported
        // as handled.
        return true;
    }
}
