/*
 * Opens ShowActivity for all media items of one DownloadModel, starting at the first item. The
 * item list travels through the shared DownloadCache rather than the Intent, and the author
 * details go in as extras. The screen is started for a result with request code 30.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;

import java.util.ArrayList;

import app.download.util.DownloadCache;
import app.media.task.ActivityUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class DownloadShowClickListener implements View.OnClickListener {
    public final TopModelItemAdapter owner;
    public final DownloadModel downloadModel;

    public DownloadShowClickListener(TopModelItemAdapter owner, DownloadModel downloadModel) {
        this.owner = owner;
        this.downloadModel = downloadModel;
    }

    @Override
    public final void onClick(View v) {
        com.chad.library.adapter.base.BaseQuickAdapter owner = this.owner;
        
        DownloadModel downloadModel = this.downloadModel;
        Context context = owner.getContext();
        
        // With no context or no model, the click does nothing.
        if (context == null || downloadModel == null) {
            return;
        }
        
        // A copy of the model's list is what goes into the cache; an empty list stops here, so the
        // cache is replaced only when there is something to show.
        ArrayList<DownloadObjectModel> subDownList = new ArrayList<DownloadObjectModel>(downloadModel.getDownloadItemModels());
        if (subDownList.size() <= 0) {
            return;
        }
        
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra("SEND_SHOW_POSITION", 0);
        
        DownloadCache instance = DownloadCache.Holder.INSTANCE;
        
        instance.replaceItems(subDownList);
        
        DownloadUserModel userModel = downloadModel.getDownloadUser();
        if (userModel != null) {
            intent.putExtra("SEND_USER_ID", AppUtils.putAuthorExtras(userModel, intent, "SEND_USER_NAME", "SEND_USER_USERNAME", "SEND_USER_ICON_URL"));
        }
        
        // Only an Activity context can start an activity for a result; any other context ends the
        // click without launching.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityUtils.startActivityForResult(activity, intent, 30);
        }
    }
}
