/*
 * On a long press in the profile post list, marks the pressed post selected and shows the download
 * action.
 */
package app.listeners2;

import android.view.View;

import com.android.model.instagram.NodePostModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class PostItemSelectListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {

    public final Profile_PostFragment fragment;

    public PostItemSelectListener(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Profile_PostFragment fragment = this.fragment;
        NodePostModel model = (NodePostModel) adapter.getItem(position);

        // A null item is skipped, but the download action still appears.
        if (model != null) {
            model.setSelected(true);
        }

        fragment.showDownloadAction();
        // Returning true marks the long press as handled.
        return true;
    }
}
