/*
 * Enters favorite-user selection mode on a long press. It marks the pressed item selected,
 * disables pull-to-refresh, and shows a bottom bar with a delete button wired to
 * FavoriteDeleteClickListener, which re-enables refresh once clicked.
 */
package app.listeners2;

import android.view.View;

import com.android.model.FavoriteUserModel;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

public final class FavoriteLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {

    public final Favorite_UserFragment fragment;

    public FavoriteLongClickListener(Favorite_UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Favorite_UserFragment f = this.fragment;
        // The cast assumes the adapter holds FavoriteUserModel items; a null item at this position
        // throws on setSelected.
        FavoriteUserModel model = (FavoriteUserModel) adapter.getItem(position);
        model.setSelected(true);

        if (f.refreshLayout != null) {
            f.refreshLayout.setEnabled(false);
        }

        // Without an activity the item is still selected and refresh still disabled, but no delete
        // bar appears.
        if (f.activity != null) {
            f.selectionHelper.showBottomBar();
            f.selectionHelper.showBottomChildButton1(R.drawable.icon_vector_delete, R.string.delete, R.color.color_white_invariant, R.color.color_white_invariant, R.drawable.moire_round_bg_red_gray, new FavoriteDeleteClickListener(f));
        }

        // Returning true marks the long press as handled.
        return true;
    }
}
