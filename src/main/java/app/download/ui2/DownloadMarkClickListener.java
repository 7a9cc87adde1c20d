/*
 * On click, asks the shared DownloadManager to pause the bound download task and then has the
 * DownloadContentAdapter refresh that row's download state. The refresh runs only after the pause
 * call returns.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.download.manager.DownloadManager;

public final class DownloadMarkClickListener implements View.OnClickListener {
    public final DownloadContentAdapter owner;
    public final DownloadObjectModel model;
    /**
     * Row holder handed on unchanged to updateDownloadState.
     */
    public final BaseViewHolder holder;

    public DownloadMarkClickListener(
            DownloadContentAdapter owner,
            DownloadObjectModel model,
            BaseViewHolder holder) {
        this.owner = owner;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DownloadContentAdapter owner = this.owner;
        DownloadObjectModel finalModel = this.model;
        BaseViewHolder holder = this.holder;

        DownloadManager.Holder.INSTANCE.pauseTask(finalModel);
        owner.updateDownloadState(finalModel, holder);
    }
}
