package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

/**
 * A checkbox tap goes through toggleSelect, the same path used by ContentItemSelectClickListener for
 * row taps.
 */
public final class DownloadCheckClickListener implements View.OnClickListener {
    public final DownloadModelAdapter adapter;
    public final DownloadModel model;
    public final CheckBox checkBox;

    public DownloadCheckClickListener(DownloadModelAdapter downloadAdapter2, DownloadModel downloadModel, CheckBox checkBox) {
        this.adapter = downloadAdapter2;
        this.model = downloadModel;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.toggleSelect(this.model, this.checkBox);
    }
}
