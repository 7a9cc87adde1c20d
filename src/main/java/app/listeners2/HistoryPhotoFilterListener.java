/*
 * Applies the filter confirmed in the sort/filter dialog to the photo history fragment and reloads
 * its list. The new filter is stored first. Paging is then rewound to page 1, the cached page is
 * dropped, and the page is reset and loaded again. The dialog is dismissed last.
 */
package app.listeners2;

import com.android.model.FilterContentModel;

import app.common.util.AppHelper;
import app.dialog.SortFilterDialog;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;

public final class HistoryPhotoFilterListener implements SortFilterDialog.FilterConfirmListener {
    public final History_PhotoFragment fragment;
    public final SortFilterDialog dialog;
    public HistoryPhotoFilterListener(History_PhotoFragment fragment, SortFilterDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onConfirm(FilterContentModel filterContentModel) {
        History_PhotoFragment photoFragment = fragment;
        SortFilterDialog filterDialog = dialog;
        photoFragment.filterContent = filterContentModel;
        try {
            photoFragment.pageNumber = 1;
            photoFragment.page = null;
            photoFragment.resetPage();
            photoFragment.loadPage();
        } catch (Exception e) {
            AppHelper.showToast(e.getMessage());
        }
        filterDialog.dismiss();
    }
}
