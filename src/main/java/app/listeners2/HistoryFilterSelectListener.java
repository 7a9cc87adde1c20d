/*
 * Applies a filter confirmed in the history SortFilterDialog. The fragment stores the new
 * FilterContentModel, drops its page cursor and reloads from page 1, and then the dialog is
 * closed.
 */
package app.listeners2;

import com.android.model.FilterContentModel;

import app.common.util.AppHelper;
import app.dialog.SortFilterDialog;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryFilterSelectListener implements SortFilterDialog.FilterConfirmListener {

    public final History_PostFragment fragment;
    public final SortFilterDialog dialog;
    public HistoryFilterSelectListener(History_PostFragment fragment, SortFilterDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(FilterContentModel filterContentModel) {
        fragment.filterContent = filterContentModel;
        try {
            fragment.pageNumber = 1;
            fragment.page = null;
            fragment.resetPage();
            fragment.loadPage();
        } catch (Exception e) {
            AppHelper.showToast(e.getMessage());
        }
        dialog.dismiss();
    }
}
