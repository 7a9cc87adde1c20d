/*
 * Applies the filter from a SimpleSortFilterDialog to a tag list fragment and reloads the list
 * from the first page. The callback must be a FavoriteTagDialogCallback, because it is cast to
 * reach the fragment and the dialog to close.
 */
package app.dialog;

import android.view.View;

import app.listeners2.FavoriteTagDialogCallback;
import app.common.util.AppHelper;

public final class TagSortClickListener implements View.OnClickListener {

    public final SimpleSortFilterDialog dialog;
    public final SimpleSortFilterDialog.SimpleFilterConfirmListener callback;

    public TagSortClickListener(final SimpleSortFilterDialog dialog, final SimpleSortFilterDialog.SimpleFilterConfirmListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        var dialog = this.dialog;
        var callback = this.callback;


        var filterContent = dialog.filter;

        var favoriteTagDialogCallback = (FavoriteTagDialogCallback) callback;
        var tagFragment = favoriteTagDialogCallback.fragment;
        var callbackDialog = favoriteTagDialogCallback.dialog;

        tagFragment.filterModel = filterContent;
        // Page 1 and a null pageModel restart paging before the list is cleared and reloaded; any
        // exception is shown as a toast.
        try {
            tagFragment.currentPage = 1;
            tagFragment.pageModel = null;
            tagFragment.resetList();
            tagFragment.loadData();
        }catch (Exception ex){
            AppHelper.showToast(ex.getMessage());
        }

        // Closes the callback's dialog, not this.dialog, and does so even after a failed reload.
        callbackDialog.dismiss();
    }
}
