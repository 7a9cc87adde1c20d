/*
 * On completion, starts downloads for every model in the home fragment's selectedList, then shows
 * the bottom bars again.
 */
package app.listeners2;

import com.android.model.DownloadModel;

import java.util.List;

import app.callback.SimpleCallback;
import app.download.manager.DownloadManager;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeRefreshCallback implements SimpleCallback {
    public final Main_HomeFragment fragment;

    @Override
    public final void onComplete() {
        Main_HomeFragment fragment = this.fragment;
        List<DownloadModel> list = fragment.selectedList;
        // selectedList is filled by HomeTitleUpdater. When it is null or empty nothing starts, but
        // showBottomBars still runs.
        if (list != null && list.size() > 0) {
            DownloadManager.Holder.INSTANCE.startDownloads(fragment.selectedList, true);
        }
        fragment.showBottomBars();
    }

    public HomeRefreshCallback(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
