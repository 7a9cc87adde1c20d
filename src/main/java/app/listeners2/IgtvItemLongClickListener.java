/*
 * On a long press of an IGTV item, passes the item's link to the profile activity's
 * runWithPermissionB. The item is read from the adapter the callback supplies.
 */
package app.listeners2;

import android.view.View;

import com.android.model.instagram.V2_ProfileIGTVItemModel;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import app.ui.action.BasePermissionActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvItemLongClickListener implements OnItemLongClickListener {

    public final Profile_IGTVFragment fragment;

    public IgtvItemLongClickListener(Profile_IGTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Profile_IGTVFragment fragment = this.fragment;
        V2_ProfileIGTVItemModel itemModel = (V2_ProfileIGTVItemModel) adapter.getItem(position);
        // If the adapter has no item at that position, or the fragment holds no profile activity,
        // the call is skipped.
        if (itemModel != null) {
            BasePermissionActivity basePermissionActivity = fragment.profileActivity;
            if (basePermissionActivity != null) {
                basePermissionActivity.runWithPermissionB(itemModel.getLink());
            }
        }
        // Always returns true, so the long press counts as handled even when nothing ran.
        return true;
    }
}
