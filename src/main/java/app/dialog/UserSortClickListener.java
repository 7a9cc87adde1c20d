/*
 * Applies a TagSortDialog's filter model to a favorite-users fragment, restarts paging at page 1
 * and reloads the users. The callback must be a FavoriteDialogCallback, because it is cast to
 * reach the fragment and the dialog to dismiss. That dialog is dismissed even when the reload
 * throws and its message is shown as a toast.
 */
package app.dialog;

import android.view.View;

import app.listeners2.FavoriteDialogCallback;
import app.common.util.AppHelper;

public final class UserSortClickListener implements View.OnClickListener {

    public final TagSortDialog dialog;
    public final TagSortDialog.TagSortListener callback;

    public UserSortClickListener(final TagSortDialog dialog, final TagSortDialog.TagSortListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        var dialog = this.dialog;
        var callback = this.callback;


        var filterContent = dialog.filterContent;

        var favoriteDialogCallback = (FavoriteDialogCallback) callback;
        var userFragment = favoriteDialogCallback.fragment;
        var callbackDialog = favoriteDialogCallback.dialog;

        userFragment.filter = filterContent;
        try {
            userFragment.page = 1;
            userFragment.pageModel = null;
            userFragment.resetList();
            userFragment.loadFavoriteUsers();
        }catch (Exception ex){
            AppHelper.showToast(ex.getMessage());
        }

        callbackDialog.dismiss();
    }
}
