/*
 * Click handler that passes a tap to DownloadModelAdapter.toggleSelect with the DownloadModel and
 * CheckBox captured at construction.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

public final class DownloadSelectListener implements View.OnClickListener {
    public final DownloadModelAdapter host;
    public final DownloadModel downloadModel;
    public final CheckBox checkBox;

    public DownloadSelectListener(DownloadModelAdapter instance, DownloadModel downloadModel, CheckBox checkBox) {
        this.host = instance;
        this.downloadModel = downloadModel;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is ignored; only the captured checkbox is handed on.
        this.host.toggleSelect(this.downloadModel, this.checkBox);
    }
}
