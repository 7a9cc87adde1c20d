/*
 * Applies a filter chosen in SortFilterDialog to the history-video list: it stores the filter,
 * restarts paging at page 1 with no page model, reloads, and closes the dialog.
 */
package app.listeners2;

import com.android.model.FilterContentModel;

import app.dialog.SortFilterDialog;
import app.common.util.AppHelper;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public final class HistoryVideoFilterCallback implements SortFilterDialog.FilterConfirmListener {

    public final History_VideoFragment fragment;
    public final SortFilterDialog dialog;

    public HistoryVideoFilterCallback(History_VideoFragment fragment, SortFilterDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm(FilterContentModel filter) {
        History_VideoFragment fragment = this.fragment;
        SortFilterDialog dialog = this.dialog;

        // Stored before the reload so loadData works with the new filter.
        fragment.filter = filter;

        // A failure while resetting or loading is shown as a toast with the exception's message;
        // the new filter stays stored.
        try {
            fragment.pageIndex = 1;
            fragment.pageModel = null;
            fragment.resetPaging();
            fragment.loadData();
        } catch (Exception e) {
            AppHelper.showToast(e.getMessage());
        }

        // The dialog closes whether the load succeeded or failed.
        dialog.dismiss();
    }
}
