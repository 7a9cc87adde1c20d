/*
 * Forwards the confirmed choice of a SimpleSortFilterDialog to the favorite-tag fragment, together
 * with the dialog this callback was built for, so dialogCallback receives both the dialog and the
 * chosen FilterContentModel.
 */
package app.listeners2;

import app.dialog.SimpleSortFilterDialog;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;

public final class FavoriteTagDialogCallback implements SimpleSortFilterDialog.SimpleFilterConfirmListener {
    public final Favorite_TagFragment fragment;
    public final SimpleSortFilterDialog dialog;
    public FavoriteTagDialogCallback(Favorite_TagFragment fragment, SimpleSortFilterDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(com.android.model.FilterContentModel filterContentModel) {
        fragment.dialogCallback(dialog,filterContentModel);
    }
}
