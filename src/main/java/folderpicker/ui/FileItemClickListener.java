/*
 * Handles a click on a row of the activity's folder list by making that row's folder the current
 * path. It then asks the activity to rebuild its state for the new location.
 */
package folderpicker.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import java.io.File;

public final class FileItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final FilePickerActivity activity;

    public FileItemClickListener(FilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        FilePickerActivity activity = this.activity;
        Object obj = activity.folderAdapter.getItem(position);
        // currentPath is assigned first, so the three activity calls that follow all run after the
        // new location is set.
        activity.currentPath = ((File) obj).getAbsolutePath();
        activity.restorePathStack();
        activity.showCurrentFragment();
        activity.setupFolderList();
    }
}
