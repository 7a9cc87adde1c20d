/*
 * Opens ShowActivity for the tapped history item. A copy of the adapter's whole list goes into the
 * shared DownloadCache, and the holder's layout position is passed as the index to start from.
 * Author extras are added when the adapter carries a download model with a user, and the activity
 * is started for a result with request code 30.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import app.download.util.DownloadCache;
import app.media.task.ActivityUtils;
import app.util.AppUtils;

import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class HistoryItemShowClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final BaseViewHolder holder;
    public final DownloadObjectModel model;


    public HistoryItemShowClickListener(HistoryAdapter historyAdapter, BaseViewHolder baseViewHolder, DownloadObjectModel downloadObjectModel) {
        this.adapter = historyAdapter;
        this.holder = baseViewHolder;
        this.model = downloadObjectModel;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        BaseViewHolder baseViewHolder = this.holder;


        // The position is read at tap time, so it indexes the list as it is currently laid out.
        int layoutPosition = baseViewHolder.getLayoutPosition();
        // Copying keeps later additions or removals in the adapter data out of the list the viewer
        // reads.
        ArrayList arrayList = new ArrayList(historyAdapter.getData());
        Intent intent = new Intent(historyAdapter.activity, ShowActivity.class);
        intent.putExtra("SEND_SHOW_POSITION", layoutPosition);
        DownloadCache.Holder.INSTANCE.replaceItems(arrayList);
        if (historyAdapter.downloadModel != null) {
            DownloadUserModel downloadUser = historyAdapter.downloadModel.getDownloadUser();
            if (downloadUser != null) {
                intent.putExtra("SEND_USER_ID", AppUtils.putAuthorExtras(downloadUser, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
            }
        }
        ActivityUtils.startActivityForResult(historyAdapter.activity, intent, 30);
    }
}
