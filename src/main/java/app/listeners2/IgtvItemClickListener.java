/*
 * Opens ShowActivity for a tapped IGTV item. It records the tapped position on the fragment and
 * looks the item up in igtvAdapter. If the item is found, it sends the position, the item link and
 * the profile's name, username, icon URL and id as extras, and starts the activity for a result
 * with request code 30.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.android.model.instagram.V2_ProfileIGTVItemModel;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final Profile_IGTVFragment fragment;
    public IgtvItemClickListener(Profile_IGTVFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View childView, int position) {
        // pendingPosition is set even when getItem returns null and no activity is started.
        fragment.pendingPosition = position;
        V2_ProfileIGTVItemModel itemModel = (V2_ProfileIGTVItemModel)fragment.igtvAdapter.getItem(position);
        if (itemModel != null) {
            String link = itemModel.getLink();
            Intent intent = new Intent(fragment.profileActivity, ShowActivity.class);
            intent.putExtra("SEND_SHOW_POSITION",position);
            intent.putExtra("SEND_URL",link);
            intent.putExtra("SEND_USER_NAME",fragment.userName);
            intent.putExtra("SEND_USER_USERNAME",fragment.username);
            intent.putExtra("SEND_USER_ICON_URL",fragment.userIconUrl);
            intent.putExtra("SEND_USER_ID",fragment.userId);
            ActivityUtils.startActivityForResult(fragment.profileActivity, intent, 30);
        }
    }
}
