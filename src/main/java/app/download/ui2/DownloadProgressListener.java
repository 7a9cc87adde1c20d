/*
 * Applies progress results for one download row to its ProgressBar and its DownloadContentAdapter.
 * Each result is ignored unless AppHelper.isViewPositionMatch still pairs the bar with the holder,
 * which keeps recycled rows from showing another item's progress. A true flag sets the model's
 * state to 5 and redraws the row. Otherwise the row is redrawn, with the state first changed to 2
 * if it was -1, and the bar shows the progress.
 */
package app.download.ui2;

import android.widget.ProgressBar;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.ProgressCallback;
import app.common.util.AppHelper;

/**
 * 下载进度回调封装
 */
public final class DownloadProgressListener implements ProgressCallback {
    public final DownloadContentAdapter adapter;
    public final ProgressBar progressBar;
    public final BaseViewHolder holder;
    public final DownloadObjectModel model;

    public DownloadProgressListener(
            DownloadContentAdapter adapter,
            ProgressBar progressBar,
            BaseViewHolder holder,
            DownloadObjectModel model) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onResult(boolean success, int progress) {
        DownloadContentAdapter adapter = this.adapter;
        ProgressBar progressBar = this.progressBar;
        BaseViewHolder holder = this.holder;
        DownloadObjectModel model = this.model;

        if (AppHelper.isViewPositionMatch(progressBar, holder)) {
            if (!success) {
                // A state of -1 is replaced by 2 before the redraw, and any other state is redrawn
                // as it is.
                if (model.getDownloadState() != -1) {
                    adapter.updateDownloadState(
                            model, holder);
                } else {
                    model.setDownloadState(2);
                    adapter.updateDownloadState(
                            model, holder);
                }
                // Only values strictly between 0 and 100 are shown; 0, 100 or a negative value
                // resets the bar to 0.
                if (progress > 0 && progress < 100) {
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setProgress(0);
                }
            } else {
                model.setDownloadState(5);
                adapter.updateDownloadState(model, holder);
            }
        }
    }
}
