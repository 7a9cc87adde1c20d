/*
 * Opens the full-screen viewer for one tapped item of a download group. On a tap it copies the
 * group's item list and, when the copy is non-empty and the adapter's activity exists and is not
 * destroyed, stores the copy in the shared DownloadCache and starts ShowActivity for a result with
 * request code 30, passing the tapped position and the author's details.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import java.util.ArrayList;
import java.util.Objects;

import app.download.util.DownloadCache;
import app.media.task.ActivityUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ContentShowItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final DownloadModelAdapter host;
    public final DownloadModel model;

    public ContentShowItemClickListener(DownloadModelAdapter host, DownloadModel model) {
        this.host = host;
        this.model = model;
    }

    /**
     * Does nothing when the model is null, its list is empty, or the activity is null or
     * destroyed; a null host throws at requireNonNull before any of these checks.
     */
    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DownloadModelAdapter host = this.host;
        DownloadModel model = this.model;
        Objects.requireNonNull(host);
        if (model != null) {
            ArrayList items = new ArrayList<>(model.getDownloadItemModels());
            if (items.size() > 0 && host.activity != null && !host.activity.isDestroyed()) {
                Intent intent = new Intent(host.activity, ShowActivity.class);
                intent.putExtra("SEND_SHOW_POSITION", position);
                DownloadCache.Holder.INSTANCE.replaceItems(items);
                DownloadUserModel downloadUser = model.getDownloadUser();
                if (downloadUser != null) {
                    // putAuthorExtras gets the intent and the three key names, and its return
                    // value is stored under SEND_USER_ID; a group without a user sends none of
                    // these extras.
                    intent.putExtra("SEND_USER_ID", AppUtils.putAuthorExtras(downloadUser, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
                }
                ActivityUtils.startActivityForResult(host.activity, intent, 30);
            }
        }
    }
}
