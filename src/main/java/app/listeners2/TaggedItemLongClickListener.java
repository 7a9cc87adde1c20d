/*
 * On a long press of a tagged post, passes the post node's link to the fragment activity's
 * runWithPermissionB.
 */
package app.listeners2;

import android.view.View;

import com.android.model.instagram.NodePostModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedItemLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {

    public final Profile_TaggedFragment fragment;

    public TaggedItemLongClickListener(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Profile_TaggedFragment fragment = this.fragment;
        NodePostModel model = (NodePostModel) adapter.getItem(position);

        // A null item, a null activity or a null node each skips the call.
        if (model != null && fragment.activity != null) {
            NodePostModel.NodeBean bean = model.getNode();
            if (bean != null) {
                fragment.activity.runWithPermissionB(bean.getLink());
            }
        }

        // Always returns true, so the long press counts as handled even when nothing ran.
        return true;
    }
}
