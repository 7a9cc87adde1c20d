/*
 * Cancels the model's download task through DownloadManager, then has DownloadAdapter rebind that
 * holder's download controls so the row reflects the cancellation. The rebind comes after the
 * cancel so that it reads the updated task state.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import app.download.manager.DownloadManager;

public final class DeleteClickListener implements View.OnClickListener {
    public final DownloadAdapter host;
    public final DownloadObjectModel model;
    public final BaseViewHolder holder;

    public DeleteClickListener(DownloadAdapter host, DownloadObjectModel model, BaseViewHolder holder) {
        this.host = host;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DownloadAdapter host = this.host;
        DownloadObjectModel model = this.model;
        BaseViewHolder holder = this.holder;
        // Throws before anything is cancelled if the listener was built without an adapter.
        Objects.requireNonNull(host);
        DownloadManager.Holder.INSTANCE.cancelTask(model);
        host.bindDownloadControls(model, holder);
    }
}
