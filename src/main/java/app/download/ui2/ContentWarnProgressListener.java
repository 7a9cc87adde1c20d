/*
 * Turns the result of a submitted download task into a new download state and progress for one
 * row, then has the adapter redraw that row. It acts only while the progress bar is still bound to
 * this holder's position, so a reused holder is left alone. Success sets state 5; a failure with
 * progress strictly between 0 and 100 keeps the row resumable; any other failure clears the bar
 * and sets state 3, or 5 for a removed item.
 */
package app.download.ui2;

import android.widget.ProgressBar;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.callback.ProgressCallback;

public final class ContentWarnProgressListener implements ProgressCallback {
    public final ProgressBar progressBar;
    public final DownloadObjectModel model;
    public final BaseViewHolder holder;
    public final DownloadContentAdapter adapter;

    public ContentWarnProgressListener(DownloadContentAdapter adapter, ProgressBar progressBar, BaseViewHolder holder, DownloadObjectModel model) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onResult(boolean success, int progress) {
        if (AppHelper.isViewPositionMatch(progressBar, holder)) {
            if (!success) {
                // Example: a failure at 40 while the state is -1 sets state 2, which
                // updateDownloadState shows with the continue button, and the bar shows 40.
                if (progress > 0 && progress < 100) {
                    if (model.getDownloadState() != -1) {
                        adapter.updateDownloadState(model, holder);
                    } else {
                        model.setDownloadState(2);
                        adapter.updateDownloadState(model, holder);
                    }
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setProgress(0);
                    if (!model.isRemove()) {
                        model.setDownloadState(3);
                        adapter.updateDownloadState(model, holder);
                    } else {
                        model.setDownloadState(5);
                        adapter.updateDownloadState(model, holder);
                    }
                }
            } else {
                model.setDownloadState(5);
                adapter.updateDownloadState(model, holder);
            }
        }
    }
}
