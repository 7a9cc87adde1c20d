/*
 * Lists the fragment's startPath through its pickerFilter and sorts the entries with directories
 * first. It then posts the list to the UI thread, where DirectoryListSetup builds the adapter. The
 * filesystem work happens in run(), and views are touched only through runOnUiThread.
 */
package folderpicker.ui;

import app.ui.util.ResourceHelper;
import folderpicker.comparator.DirectoryFirstComparator;
import folderpicker.filter.CompositeFileFilter;
import com.vallavik.core.folderpicker.ui.DirectoryFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DirectoryLoader implements Runnable {
    public final DirectoryFragment fragment;

    public DirectoryLoader(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DirectoryFragment fragment = this.fragment;
        String startPath = fragment.startPath;
        CompositeFileFilter filter = fragment.pickerFilter;
        List files;
        // listFiles returns null when the path is not a directory or cannot be read. That case
        // becomes an empty list below, so the UI still gets set up.
        File[] fileArray = new File(startPath).listFiles(filter);
        if (fileArray == null) {
            files = new ArrayList();
        } else {
            // Arrays.asList is fixed-size but allows in-place sorting. Later code must not add to
            // or remove from this list.
            List fileList = Arrays.asList(fileArray);
            Collections.sort(fileList, new DirectoryFirstComparator());
            files = fileList;
        }

        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new DirectoryListSetup(fragment, files));
    }
}
