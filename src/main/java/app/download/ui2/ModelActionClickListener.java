/*
 * Click handler that passes the owning TopModelItemAdapter's activity and the bound DownloadModel
 * to InstagramHelper.repostFirstItem.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadModel;

import app.download.util.InstagramHelper;

public final class ModelActionClickListener implements View.OnClickListener {
    public final TopModelItemAdapter owner;
    public final DownloadModel downloadModel;

    public ModelActionClickListener(TopModelItemAdapter owner, DownloadModel downloadModel) {
        this.owner = owner;
        this.downloadModel = downloadModel;
    }

    @Override
    public final void onClick(View v) {
        TopModelItemAdapter owner = this.owner;
        DownloadModel downloadModel = this.downloadModel;
        // The model captured at construction is used, so a recycled row needs a listener built for
        // its new model.
        InstagramHelper.repostFirstItem(owner.activity, downloadModel);
    }
}
