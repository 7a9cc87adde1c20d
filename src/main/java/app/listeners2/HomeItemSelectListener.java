/*
 * Long-pressing a home list row marks that row's download as selected, then lets the fragment
 * switch its bottom bar.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeItemSelectListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    public final Main_HomeFragment fragment;
    public HomeItemSelectListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View v, int position) {
        ((DownloadModel) adapter.getItem(position)).setSelected(true);
        // The flag is set before switchBottomBar runs, so the pressed row is already selected when
        // the bar changes. Returning true reports the long press as consumed.
        fragment.switchBottomBar();
        return true;
    }
}
