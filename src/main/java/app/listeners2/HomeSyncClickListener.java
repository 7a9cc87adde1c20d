/*
 * Click handler that removes the home fragment's selected downloads through its deleteLoader and
 * then shows the bottom bars again.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadModel;

import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeSyncClickListener implements View.OnClickListener {
    public final Main_HomeFragment fragment;

    @Override
    public final void onClick(View v) {
        Main_HomeFragment fragment = this.fragment;
        List<DownloadModel> list = fragment.selectedList;
        // A null or empty selection skips only the removal; the bars are restored in every case.
        if (list != null && list.size() > 0) {
            fragment.deleteLoader.removeDownloads(fragment.selectedList);
        }
        fragment.showBottomBars();
    }

    public HomeSyncClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
