/*
 * Opens UserProfileActivity for the feed item's author, passing author details as SEND_USER_*
 * extras. It does nothing when the item has no author.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import app.media.task.ActivityUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class FeedAuthorProfileClickListener implements View.OnClickListener {
    public final DownloadModel model;
    public final DownloadFeedAdapter adapter;

    public FeedAuthorProfileClickListener(DownloadFeedAdapter adapter, DownloadModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        DownloadUserModel downloadUser = model.getDownloadUser();
        if (downloadUser != null) {
            Intent intent = new Intent(adapter.context, UserProfileActivity.class);
            // putAuthorExtras receives the intent and the name, username and icon keys; its return
            // value is stored under SEND_USER_ID.
            intent.putExtra("SEND_USER_ID",
                    AppUtils.putAuthorExtras(downloadUser, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
            ActivityUtils.startActivity(adapter.context, intent);
        }
    }
}
