/*
 * Long-pressing a recent user marks it selected and turns off pull-to-refresh. While the activity
 * is alive, it also shows a bottom bar with a red delete button wired to
 * RecentUserDeleteClickListener.
 */
package app.listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadUserModel;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

/**
 * Long click listener for recent users
 * Enables selection mode and shows delete option
 */
public final class RecentUserLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {

    public final RecentUserActivity activity;

    public RecentUserLongClickListener(RecentUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        RecentUserActivity host = activity;

        ((DownloadUserModel) adapter.getItem(position)).setSelected(true);

        SwipeRefreshLayout refreshLayout = host.refreshLayout;
        if (refreshLayout != null) {
            // Refresh stays off so a swipe cannot reload the list while items are selected. This
            // listener never turns it back on.
            refreshLayout.setEnabled(false);
        }

        if (ActivityUtils.isActivityAlive(host)) {
            host.getController().showBottomBar();
            host.getController().showBottomChildButton1(
                    R.drawable.icon_vector_delete,
                    R.string.delete,
                    R.color.color_white_invariant,
                    R.color.color_white_invariant,
                    R.drawable.moire_round_bg_red_gray,
                    new RecentUserDeleteClickListener(host)
            );
        }

        // Returning true marks the long press as handled by this listener.
        return true;
    }
}
