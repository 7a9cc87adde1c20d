/*
 * A long press on a story marks that item selected and shows the fragment's download action;
 * returning true consumes the press, so no normal click follows it.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesItemLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    public final Profile_StoriesFragment fragment;
    public StoriesItemLongClickListener(Profile_StoriesFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Only the pressed item is marked; other items keep their selection state.
        DownloadObjectModel itemModel = (DownloadObjectModel)adapter.getItem(position);
        itemModel.setSelected(true);
        fragment.showDownloadAction();
        return true;
    }
}
