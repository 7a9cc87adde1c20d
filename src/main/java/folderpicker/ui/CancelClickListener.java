/*
 * Handles the cancel button: marks the picker activity's result as cancelled and closes it.
 */
package folderpicker.ui;

import android.app.Activity;
import android.view.View;

import com.vallavik.core.folderpicker.ui.FilePickerActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final FilePickerActivity activity;

    public CancelClickListener(FilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilePickerActivity activity = this.activity;
        // The result is set before finish() so the caller receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
