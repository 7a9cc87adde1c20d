/*
 * Copies a checkbox's checked state into a DownloadModel's selection flag on click. It then runs
 * the adapter's selectionListener, if one is set, so other code can react to the changed
 * selection.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

import app.ui.action.SimpleAction;

public final class ModelCheckListener implements View.OnClickListener {
    public final DownloadModelAdapter adapter;
    public final CheckBox checkBox;
    public final DownloadModel model;

    public ModelCheckListener(DownloadModelAdapter adapter, CheckBox checkBox, DownloadModel model) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.model = model;
    }

    @Override public final void onClick(View v) {
        DownloadModelAdapter adapter = this.adapter;
        CheckBox checkBox = this.checkBox;
        DownloadModel model = this.model;
        // The model is updated before the listener runs, so the listener already sees the new
        // selection.
        model.setSelected(checkBox.isChecked());
        SimpleAction selectionListener = adapter.selectionListener;
        if(selectionListener!=null) {
            selectionListener.run();
        }

    }
}
