/*
 * Opens ShowActivity at position 0 for a DownloadModel's items. The items go into DownloadCache's
 * shared instance instead of the intent, and author extras are added when a user is present. The
 * activity is started for result with request code 30, but only when the adapter's context is an
 * Activity. A null context, a null model or an empty item list does nothing.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import java.util.ArrayList;

import app.download.util.DownloadCache;
import app.media.task.ActivityUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class OpenShowClickListener implements View.OnClickListener {
    public final RecentModelItemAdapter host;
    public final DownloadModel model;

    public OpenShowClickListener(RecentModelItemAdapter host, DownloadModel model) {
        this.host = host;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter = this.host;
        DownloadModel model = this.model;
        Context context = baseQuickAdapter.getContext();
        if (context != null && model != null) {
            // Copied into a new list so that the cached list is not the model's own list object.
            ArrayList items = new ArrayList<>(model.getDownloadItemModels());
            if (items.size() > 0) {
                Intent intent = new Intent(context, ShowActivity.class);
                intent.putExtra("SEND_SHOW_POSITION", 0);
                DownloadCache.Holder.INSTANCE.replaceItems(items);
                DownloadUserModel downloadUser = model.getDownloadUser();
                if (downloadUser != null) {
                    // putAuthorExtras writes the name, username and icon under the given keys, and
                    // its return value is stored under SEND_USER_ID.
                    intent.putExtra("SEND_USER_ID", AppUtils.putAuthorExtras(downloadUser, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
                }
                if (context instanceof Activity) {
                    ActivityUtils.startActivityForResult((Activity) context, intent, 30);
                }
            }
        }
    }
}
