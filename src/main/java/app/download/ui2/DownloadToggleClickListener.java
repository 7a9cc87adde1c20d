/*
 * On click, shows the detail for the bound model and then refreshes its row state through
 * DownloadContentAdapter. The flag passed to showDetail follows the adapter's isHistory field at
 * click time, so the same listener behaves differently once that field changes.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DownloadToggleClickListener implements View.OnClickListener {
    public final DownloadContentAdapter owner;
    public final DownloadObjectModel model;
    public final BaseViewHolder holder;

    public DownloadToggleClickListener(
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

        // Same as passing owner.isHistory directly: true in history mode, false otherwise.
        if (owner.isHistory) {
            owner.showDetail(finalModel, true);
        } else {
            owner.showDetail(finalModel, false);
        }
        owner.updateDownloadState(finalModel, holder);
    }
}
