/*
 * Click handler for one download row. It cancels that row's task through the shared
 * DownloadManager instance, then asks the owning DownloadAdapter to rebind the row's controls in
 * the same holder.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.download.manager.DownloadManager;

public final class DownloadDeleteClickListener implements View.OnClickListener {
    public final DownloadAdapter host;
    public final DownloadObjectModel downloadObject;
    public final BaseViewHolder holder;

    /**
     * All three references are fixed at construction, so a click acts on the model and holder
     * captured when the listener was made.
     */
    public DownloadDeleteClickListener(DownloadAdapter instance, DownloadObjectModel downloadObjectModel, BaseViewHolder baseViewHolder) {
        this.host = instance;
        this.downloadObject = downloadObjectModel;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View it) {
        // Deletion runs before the refresh, so bindDownloadControls sees the post-delete state.
        DownloadManager.Holder.INSTANCE.cancelTask(this.downloadObject);
        this.host.bindDownloadControls(this.downloadObject, this.holder);
    }
}
