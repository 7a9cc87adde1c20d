/*
 * Toggles a download model's selection when its row is clicked, by handing the model and its
 * checkbox to the adapter's toggleSelect.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

public final class ModelSelectClickListener implements View.OnClickListener {
    public final DownloadModel model;
    public final CheckBox checkBox;
    public final DownloadModelAdapter adapter;

    public ModelSelectClickListener(DownloadModelAdapter adapter, DownloadModel model, CheckBox checkBox) {
        this.adapter = adapter;
        this.model = model;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleSelect(model, checkBox);
    }
}
