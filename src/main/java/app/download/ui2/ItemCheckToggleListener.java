/*
 * Flips one history row's selection: the new state is written to the DownloadObjectModel and the
 * CheckBox, then the host redraws the selection icon and its optional selectListener runs.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadObjectModel;

import app.ui.action.SimpleAction;

/**
 * 行选中状态切换
 */
public final class ItemCheckToggleListener implements View.OnClickListener {
    public final HistoryAdapter host;
    public final CheckBox checkBox;
    public final DownloadObjectModel objectModel;
    public final ImageView imageView;

    public ItemCheckToggleListener(HistoryAdapter host, CheckBox checkBox, DownloadObjectModel model, ImageView icon) {
        this.host = host;
        this.checkBox = checkBox;
        this.objectModel = model;
        this.imageView = icon;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter host = this.host;
        CheckBox checkBox = this.checkBox;
        DownloadObjectModel objectModel = this.objectModel;
        ImageView imageView = this.imageView;
        
        boolean isChecked = !checkBox.isChecked();
        // The model is updated before updateSelectionIcon and selectListener run, so anything they
        // read from it already holds the new value.
        objectModel.setSelected(isChecked);
        checkBox.setChecked(isChecked);
        
        host.updateSelectionIcon(objectModel, imageView);
        
        SimpleAction callback = host.selectListener;
        // With no listener registered, only the row itself updates.
        if (callback != null) {
            callback.run();
        }
    }
}
