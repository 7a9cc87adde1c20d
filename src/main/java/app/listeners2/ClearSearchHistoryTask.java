/*
 * Deletes every saved search history row, then posts SearchHistoryDismissTask to the UI thread to
 * close the loading dialog and run the search again.
 */
package app.listeners2;

import com.android.model.SearchHistoryModel;

import org.litepal.LitePal;

import app.ui.dialog.LoadingDialog;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public final class ClearSearchHistoryTask implements Runnable {
    public final Search_HistoryFragment fragment;
    public final LoadingDialog dialog;

    @Override
    public final void run() {
        Search_HistoryFragment fragment = this.fragment;
        // Locking on the fragment keeps this delete from overlapping SaveSearchHistoryTask, which
        // takes the same lock before it saves a title.
        synchronized (fragment) {
            String[] conditions = {"1=1"};
            LitePal.deleteAll(SearchHistoryModel.class, conditions);
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SearchHistoryDismissTask(fragment, this.dialog));
        }
    }

    public ClearSearchHistoryTask(Search_HistoryFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
