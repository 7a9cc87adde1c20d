/*
 * RxJava consumer that removes a deleted item from the media viewer's adapter, keeps
 * currentPosition in range and refreshes the page. It leaves the viewer when no item remains.
 */
package app.listeners;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.view.YypVideoPlayer;

public final class ShowDeleteCallback implements io.reactivex.functions.Consumer {
    public final ShowActivity activity;
    public ShowDeleteCallback(ShowActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object obj) {
        ShowActivity act = this.activity;
        DownloadObjectModel model = (DownloadObjectModel) obj;
        // Only acts when the viewer's url is null; a null model is ignored.
        if (act.url != null || model == null) return;
        if (act.adapter == null) return;
        int position = act.adapter.getItemPosition(model);
        // A position of -1 means the item is not shown in this viewer, so nothing changes.
        if (position == -1) return;
        if (act.adapter.getItemCount() > 0) {
            // pause the player of a removed video item
            try {
                DownloadObjectModel item = (DownloadObjectModel) act.adapter.getItem(position);
                if (item != null && item.isVideo()) {
                    YypVideoPlayer player = (YypVideoPlayer) act.adapter.getViewByPosition(position, R.id.videoView);
                    if (player != null) {
                        player.onVideoPause();
                    }
                }
            } catch (Exception e) {
                // A failure while pausing the player is logged, and the removal still goes ahead.
                e.printStackTrace();
            }
            act.adapter.removeAt(position);
            // Example: with 3 items and currentPosition 2, removing one leaves 2 items, so 2 <= 2
            // moves the position to 1; max(1, 0) and min(1, 1) then keep it at 1.
            if (act.adapter.getItemCount() <= act.currentPosition) {
                act.currentPosition = act.currentPosition - 1;
            }
            act.currentPosition = Math.max(act.currentPosition, 0);
            act.currentPosition = Math.min(act.currentPosition, act.adapter.getItemCount() - 1);
            act.refreshCurrentItem();
            // Removing the last item closes the viewer after the refresh.
            if (act.adapter.getItemCount() == 0) {
                act.exitWithResult();
            }
        } else {
            act.exitWithResult();
        }
    }
}
