/*
 * Opens the preview for its fixed DownloadObjectModel by calling DownloadAdapter.openPreview with
 * true. The clicked view is ignored, so one instance works on any view it is set on.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;

public final class DownloadStartClickListener implements View.OnClickListener {
    public final DownloadAdapter owner;
    public final DownloadObjectModel model;

    public DownloadStartClickListener(
            DownloadAdapter owner,
            DownloadObjectModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        DownloadAdapter owner = this.owner;
        DownloadObjectModel finalModel = this.model;
        owner.openPreview(finalModel, true); // 调用预览方法
    }
}
