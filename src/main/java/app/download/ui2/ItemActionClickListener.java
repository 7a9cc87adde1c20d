/*
 * Pauses a history row's download task through the DownloadManager singleton, then has the history
 * adapter redraw that row's download state so the change shows at once.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.download.manager.DownloadManager;

public final class ItemActionClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final DownloadObjectModel model;
    public final BaseViewHolder holder;

    public ItemActionClickListener(HistoryAdapter adapter, DownloadObjectModel model, BaseViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter adapter = this.adapter;
        DownloadObjectModel model = this.model;
        BaseViewHolder holder = this.holder;
        DownloadManager.Holder.INSTANCE.pauseTask(model);
        // The redraw comes after the pause so bindDownloadState reads the task's paused state.
        adapter.bindDownloadState(model, holder);
    }
}
