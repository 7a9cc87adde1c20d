/*
 * Applies download progress reports to a history row's progress bar and model state, then has
 * HistoryAdapter.bindDownloadState redraw the row. Reports are dropped when the holder no longer
 * shows the row the bar belongs to.
 */
package app.download.ui2;

import android.widget.ProgressBar;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.ProgressCallback;
import app.common.util.AppHelper;

public final class HistoryItemProgressListener implements ProgressCallback {
    public final HistoryAdapter adapter;
    public final ProgressBar progressBar;
    public final BaseViewHolder holder;
    public final DownloadObjectModel model;

    public HistoryItemProgressListener(HistoryAdapter adapter, ProgressBar progressBar, BaseViewHolder holder, DownloadObjectModel model) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onResult(boolean failed, int progress) {
        HistoryAdapter adapter = this.adapter;
        ProgressBar progressBar = this.progressBar;
        BaseViewHolder holder = this.holder;
        DownloadObjectModel model = this.model;
        if (AppHelper.isViewPositionMatch(progressBar, holder)) {
            if (!failed) {
                // Only values strictly between 0 and 100 count as in progress, e.g. 42 sets the
                // bar to 42. A model still at state -1 is moved to 2 before the redraw.
                if (progress > 0 && progress < 100) {
                    progressBar.setProgress(progress);
                    if (model.getDownloadState() != -1) {
                        adapter.bindDownloadState(model, holder);
                    } else {
                        model.setDownloadState(2);
                        adapter.bindDownloadState(model, holder);
                    }
                } else {
                    // 0, 100 or any value outside that range resets the bar and sets state 3, or 5
                    // when the model is marked removed.
                    progressBar.setProgress(0);
                    if (!model.isRemove()) {
                        model.setDownloadState(3);
                        adapter.bindDownloadState(model, holder);
                    } else {
                        model.setDownloadState(5);
                        adapter.bindDownloadState(model, holder);
                    }
                }
            } else {
                // A failed report sets state 5 without touching the bar.
                model.setDownloadState(5);
                adapter.bindDownloadState(model, holder);
            }
        }
    }
}
