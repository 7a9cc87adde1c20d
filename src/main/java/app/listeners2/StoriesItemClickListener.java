/*
 * Opens the story viewer for the tapped item. It records the position, puts the full model in the
 * DownloadCache singleton, and launches ShowActivity for a result with the position and the user's
 * name, username, icon URL and id as extras.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;

import app.download.util.DownloadCache;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final Profile_StoriesFragment fragment;

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The position is stored before the null check, so it is kept even when no model is loaded
        // and nothing opens.
        fragment.lastPosition = position;

        DownloadModel downloadModel = fragment.model;
        if (downloadModel == null) {
            return;
        }

        Intent intent = new Intent(fragment.activity, ShowActivity.class);
        intent.putExtra("SEND_SHOW_POSITION", position);
        // The model goes through the cache singleton rather than the intent. Only the position and
        // the user fields travel as extras, so the cache must be set before the activity starts.
        DownloadCache.Holder.INSTANCE.setDownloadModel(downloadModel);

        intent.putExtra("SEND_USER_NAME", fragment.userName);
        intent.putExtra("SEND_USER_USERNAME", fragment.username);
        intent.putExtra("SEND_USER_ICON_URL", fragment.userIconUrl);
        intent.putExtra("SEND_USER_ID", fragment.userId);

        // Request code 30 identifies this launch when the result returns to the activity.
        ActivityUtils.startActivityForResult(fragment.activity, intent, 30);
    }

    public StoriesItemClickListener(Profile_StoriesFragment fragment) {
        this.fragment = fragment;
    }
}
