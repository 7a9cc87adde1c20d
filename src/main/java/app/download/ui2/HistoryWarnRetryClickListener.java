/*
 * Retry action on a history row: reports the model through HistoryAdapter.notifyActivityUpdate
 * with false, then binds the row's download state again.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class HistoryWarnRetryClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final DownloadObjectModel model;
    public final BaseViewHolder holder;

    public HistoryWarnRetryClickListener(HistoryAdapter adapter, DownloadObjectModel model, BaseViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter adapter = this.adapter;
        DownloadObjectModel model = this.model;
        BaseViewHolder holder = this.holder;
        // The update runs before the rebind so bindDownloadState sees any state change it makes.
        adapter.notifyActivityUpdate(model, false);
        adapter.bindDownloadState(model, holder);
    }
}
