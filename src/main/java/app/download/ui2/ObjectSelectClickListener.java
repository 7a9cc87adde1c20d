/*
 * Opens a preview of a download object when clicked, delegating to the adapter's openPreview with
 * the model and a true flag.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;

public final class ObjectSelectClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadObjectModel model;

    public ObjectSelectClickListener(DownloadAdapter adapter, DownloadObjectModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        adapter.openPreview(model, true);
    }
}
