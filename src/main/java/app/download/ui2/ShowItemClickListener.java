/*
 * On item click, stores the row's layout position on the DownloadFeedAdapter and puts the model in
 * the shared DownloadCache instead of the Intent. It then opens ShowActivity for a result with
 * request code 30. AppUtils.putAuthorExtras adds the author extras under the given key names, and
 * its return value is stored as "SEND_USER_ID".
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

import app.download.util.DownloadCache;
import app.media.task.ActivityUtils;
import app.util.AppUtils;

/**
 * 列表项点击监听
 */
public final class ShowItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final DownloadFeedAdapter owner;
    public final BaseViewHolder holder;
    public final DownloadModel model;

    public ShowItemClickListener(
            DownloadFeedAdapter owner,
            BaseViewHolder holder,
            DownloadModel model) {
        this.owner = owner;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onItemClick(
            com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        DownloadFeedAdapter owner = this.owner;
        BaseViewHolder holder = this.holder;
        DownloadModel model = this.model;

        // lastPosition comes from the captured holder, while "SEND_SHOW_POSITION" takes the
        // position argument supplied with the click.
        owner.lastPosition = holder.getLayoutPosition();
        Intent intent = new Intent(owner.activityHost, ShowActivity.class);
        intent.putExtra("SEND_SHOW_POSITION", position);
        // The model is placed in the cache before the launch, so it is already there when
        // ShowActivity starts.
        DownloadCache.Holder.INSTANCE.setDownloadModel(model);
        intent.putExtra("SEND_USER_ID", AppUtils.putAuthorExtras(model.getDownloadUser(), intent,
                "SEND_USER_NAME", "SEND_USER_USERNAME",
                "SEND_USER_ICON_URL"));
        ActivityUtils.startActivityForResult(owner.activityHost, intent, 30);
    }
}
