/*
 * Handles a DownloadModel event on the home screen. It refreshes the fragment's taskCount from
 * DownloadManager, then removes that model's row and its content-adapter entry if the model is in
 * the list. Once the list is empty, it reloads from page 1.
 */
package app.listeners2;

import com.android.model.DownloadModel;

import app.download.manager.DownloadManager;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeDownloadObserver implements io.reactivex.functions.Consumer {
    public final Main_HomeFragment fragment;
    public HomeDownloadObserver(Main_HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void accept(Object e) {
        DownloadModel downloadModel = (DownloadModel)e;
        // taskCount is refreshed on every event, even for a null model or one that is not in the
        // list.
        fragment.taskCount = DownloadManager.Holder.INSTANCE.getTaskCount();
        if (downloadModel != null) {
            com.chad.library.adapter.base.BaseQuickAdapter adapter = fragment.adapter;
            if (adapter != null) {
                int position = adapter.getItemPosition(downloadModel);
                if (position != -1) {
                    fragment.adapter.removeAt(position);
                    fragment.adapter.itemAdapters.remove(downloadModel.getDownloadId());
                    if (fragment.adapter.getItemCount() == 0) {
                        fragment.pageIndex = 1;
                        fragment.loadList();
                    }
                }
            }
        }
    }
}
