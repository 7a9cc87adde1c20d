/*
 * Opens ShowActivity for a tapped saved post and waits for a result with request code 30. It
 * passes the position, the post's source link, and the logged-in user's name, username, icon url
 * and id.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.android.model.instagram.V2_ItemPostModel;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final SlidMenu_MySavedActivity activity;

    public MySavedItemClickListener(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        SlidMenu_MySavedActivity host = activity;
        // The position is stored before the checks, so it is kept even when no screen opens.
        host.pendingPosition = position;

        V2_ItemPostModel postModel = (V2_ItemPostModel) host.adapter.getItem(position);
        // A missing post or no logged-in user ends the click without starting a screen.
        if (postModel == null || host.loginUser == null) {
            return;
        }

        Intent intent = new Intent(host, ShowActivity.class);
        intent.putExtra("SEND_SHOW_POSITION", position);
        intent.putExtra("SEND_URL", postModel.getSourceLink());
        intent.putExtra("SEND_USER_NAME", host.loginUser.getAutherName());
        intent.putExtra("SEND_USER_USERNAME", host.loginUser.getAutherUserName());
        intent.putExtra("SEND_USER_ICON_URL", host.loginUser.getAutherIcon());
        intent.putExtra("SEND_USER_ID", host.loginUser.getAutherId());
        ActivityUtils.startActivityForResult(host, intent, 30);
    }
}
