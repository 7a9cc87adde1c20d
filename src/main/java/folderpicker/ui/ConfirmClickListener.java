/*
 * Handles the confirm button. When the current path is writable, it returns that path to the
 * caller and closes. Otherwise it may show a tips dialog instead.
 */
package folderpicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.media.task.ActivityUtils;
import app.ui.dialog.TipsDialog;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import java.io.File;

import repost.share.instagram.videodownloader.photodownloader.R;

public final class ConfirmClickListener implements View.OnClickListener {
    public final FilePickerActivity activity;

    public ConfirmClickListener(FilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FilePickerActivity activity = this.activity;
        File file = new File(activity.currentPath);
        // Writability is checked on the activity's currentPath at click time, not when the folder
        // was opened.
        if (file.canWrite()) {
            String path = activity.currentPath;
            Intent intent = new Intent();
            // The caller reads the chosen path back under this exact extra key, so the spelling
            // must match on both sides.
            intent.putExtra("SNED_PICKER_RESULT_FILE_PATH", path);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (ActivityUtils.checkStoragePermission(activity)) {
            TipsDialog dialog = new TipsDialog(activity);
            dialog.setTitle(R.string.tips);
            dialog.setDescriptionRes(R.string.save_folder_tips);
            // The OK button only dismisses the dialog, leaving the picker open so another folder
            // can be chosen.
            dialog.setOkButton(android.R.string.ok, new DismissClickListener(dialog));
            dialog.show();
        }
    }
}
