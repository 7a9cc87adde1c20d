/*
 * Handles a tap on an item's checkbox. It copies the box's checked state into the model, has the
 * adapter refresh the icon's selection badge, then notifies the adapter's selectionListener if one
 * is set.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadObjectModel;

import app.ui.action.SimpleAction;

public final class DownloadObjectCheckListener implements View.OnClickListener {
    public final DownloadObjectAdapter adapter;
    public final CheckBox checkBox;
    public final DownloadObjectModel model;
    public final ImageView iconView;

    public DownloadObjectCheckListener(DownloadObjectAdapter adapter, CheckBox checkBox, DownloadObjectModel model, ImageView iconView) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.model = model;
        this.iconView = iconView;
    }

    @Override
    public final void onClick(View view) {
        DownloadObjectAdapter adapter = this.adapter;
        CheckBox checkBox = this.checkBox;
        DownloadObjectModel model = this.model;
        ImageView iconView = this.iconView;
        // When this listener is on the box itself, CompoundButton has already toggled before
        // onClick runs, so isChecked holds the state after the tap.
        model.setSelected(checkBox.isChecked());
        adapter.updateSelectionBadge(model, iconView);
        SimpleAction selectionListener = adapter.selectionListener;
        if (selectionListener != null) {
            selectionListener.run();
        }
    }
}
