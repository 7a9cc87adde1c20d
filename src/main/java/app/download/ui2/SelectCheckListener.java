package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadObjectModel;

/**
 * Keeps an item's selected flag in step with its checkbox and asks the adapter to refresh the
 * preview's selection icon.
 */
public final class SelectCheckListener implements android.view.View.OnClickListener {
    public final DownloadObjectModel model;
    public final CheckPostAdapter adapter;
    public final CheckBox checkBox;
    public final ImageView preview;

    public SelectCheckListener(CheckPostAdapter adapter, CheckBox checkBox, DownloadObjectModel model, ImageView preview) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.model = model;
        this.preview = preview;
    }

    @Override
    public final void onClick(View view) {
        CheckPostAdapter adapter = this.adapter;
        CheckBox checkBox = this.checkBox;
        DownloadObjectModel model = this.model;
        ImageView preview = this.preview;
        // The checkbox has already toggled by the time the click is delivered, so isChecked gives
        // the new state; the model is updated first so the adapter receives it with the current
        // flag.
        model.setSelected(checkBox.isChecked());
        adapter.updateSelectedIcon(model, preview);
    }
}
