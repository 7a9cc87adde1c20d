/*
 * Handles a long press in the favourite-tag list. It marks the pressed tag as selected and turns
 * off pull-to-refresh. When the fragment still has an activity, it shows the selection bottom bar
 * with a delete button wired to a FavoriteTagClickListener for the same fragment.
 */
package app.listeners2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.FavoriteTagModel;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;

public final class FavoriteTagLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    public final Favorite_TagFragment fragment;

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        ((FavoriteTagModel) adapter.getItem(position)).setSelected(true);
        // Disabling the refresh layout stops a swipe from starting a reload while tags are being
        // picked. The layout can be null, so it is checked first.
        SwipeRefreshLayout swipeRefreshLayout = fragment.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        // Switches the toolbar into selection mode with a delete action
        if (fragment.activity != null) {
            fragment.selectionState.showBottomBar();
            fragment.selectionState.showBottomChildButton1(R.drawable.icon_vector_delete, R.string.delete, R.color.color_white_invariant, R.color.color_white_invariant, R.drawable.moire_round_bg_red_gray, new FavoriteTagClickListener(fragment));
        }
        // Returning true reports the long press as consumed.
        return true;
    }

    public FavoriteTagLongClickListener(Favorite_TagFragment fragment) {
        this.fragment = fragment;
    }
}
