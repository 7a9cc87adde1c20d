/*
 * Handles the OK button of a TipsDialog by dismissing that dialog. The picker screen underneath is
 * left as it was.
 */
package folderpicker.ui;

import android.view.View;

import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public DismissClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        BaseDialog dialog = this.dialog;
        int rootIndex = FilePickerActivity.ROOT_INDEX;
        dialog.dismiss();
    }
}
