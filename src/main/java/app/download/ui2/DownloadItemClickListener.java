package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;

/**
 * 下载项点击实现
 */
public final class DownloadItemClickListener implements View.OnClickListener {
    public final DownloadAdapter owner;
    public final DownloadObjectModel objectModel;

    public DownloadItemClickListener(DownloadAdapter owner, DownloadObjectModel objectModel) {
        this.owner = owner;
        this.objectModel = objectModel;
    }

    @Override
    public final void onClick(View view) {
        // The click is passed on with true as the second argument; DownloadAdapter.openPreview
        // decides what that flag means.
        owner.openPreview(objectModel, true);
    }
}
