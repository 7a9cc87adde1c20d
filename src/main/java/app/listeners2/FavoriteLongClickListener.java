package app.listeners2;

import android.view.View;

import com.android.model.FavoriteUserModel;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

/**
 * Marks the row at the given position selected and switches the favorites screen into
 * delete-selection mode.
 */
public final class FavoriteLongClickListener implements f.e.a.b.a.e.b {

    public final Favorite_UserFragment fragment;

    public FavoriteLongClickListener(Favorite_UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean a(f.e.a.b.a.b adapter, View view, int position) {
        Favorite_UserFragment f = this.fragment;
        FavoriteUserModel model = (FavoriteUserModel) adapter.k(position);
        model.setSelected(true);

        // Refresh stays off while rows are being selected; FavoriteDeleteClickListener turns it
        // back on through enableRefresh.
        if (f.refreshLayout != null) {
            f.refreshLayout.setEnabled(false);
        }

        // The bottom delete button is shown only while the fragment has an activity.
        if (f.activity != null) {
            f.selectionHelper.clearSelection();
            f.selectionHelper.showBottomButton(R.drawable.icon_vector_delete, R.string.delete, R.color.color_white_invariant, R.color.color_white_invariant, R.drawable.moire_round_bg_red_gray, new FavoriteDeleteClickListener(f));
        }

        return true;
    }
}
