/*
 * Builds the activity's folder list in a Runnable, so the work can run off the UI thread. The
 * finished list is posted back to the UI thread.
 */
package folderpicker.ui;

import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import java.io.File;
import java.util.ArrayList;

public final class FileListLoader implements Runnable {
    public final FilePickerActivity activity;

    public FileListLoader(FilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FilePickerActivity activity = this.activity;
        ArrayList<File> files = new ArrayList<>();
        // The list is filled through AppHelper.collectParentDirs from the activity's startPath,
        // currentPath and pickerFilter. All three are read when run() executes.
        AppHelper.collectParentDirs(files, activity.startPath, activity.currentPath, activity.pickerFilter);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ListLoadedNotifier(activity, files));
    }
}
