/*
 * Carries a DownloadModel to CheckPostAdapter as its selection listener, and adds no methods of
 * its own.
 */
package app.dialog;

import com.android.model.DownloadModel;

import app.download.ui2.CheckPostAdapter;

public final class DownloadModelHolder implements CheckPostAdapter.SelectionListener {
    public final DownloadModel model;

    public DownloadModelHolder(DownloadModel model) {
        this.model = model;
    }
}
