/*
 * Click handler on the home fragment. It pauses the selected downloads through the shared
 * DownloadManager and then shows the bottom bars again.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadModel;

import java.util.List;

import app.download.manager.DownloadManager;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeClearClickListener implements View.OnClickListener {
    public final Main_HomeFragment fragment;
    public HomeClearClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        Main_HomeFragment home = fragment;
        List<DownloadModel> list = home.selectedList;
        // A null or empty selection skips the pause call. The bottom bars are shown in either
        // case.
        if (list != null && list.size() > 0) {
            DownloadManager.Holder.INSTANCE.pauseModels(home.selectedList);
        }
        home.showBottomBars();
    }
}
