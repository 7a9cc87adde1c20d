/*
 * Delivers a collected list of folders to the activity's folderAdapter on the UI thread, as the
 * final step after FileListLoader.
 */
package folderpicker.ui;

import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import java.util.ArrayList;

public final class ListLoadedNotifier implements Runnable {
    public final FilePickerActivity activity;
    public final ArrayList files;

    public ListLoadedNotifier(FilePickerActivity activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final void run() {
        FilePickerActivity activity = this.activity;
        ArrayList files = this.files;
        // addData appends rather than replaces, so anything already in the adapter stays ahead of
        // the new entries.
        activity.folderAdapter.addData(files);
    }
}
