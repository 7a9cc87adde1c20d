/*
 * Binds a loaded file list to the fragment's RecyclerView. It is a Runnable, so DirectoryLoader
 * can post it to the UI thread after listing the directory off it.
 */
package folderpicker.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import folderpicker.adapter.FileListAdapter;
import com.vallavik.core.folderpicker.ui.DirectoryFragment;

import java.util.List;

public final class DirectoryListSetup implements Runnable {
    public final DirectoryFragment fragment;
    public final List files;

    public DirectoryListSetup(DirectoryFragment fragment, List files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public final void run() {
        DirectoryFragment fragment = this.fragment;
        List files = this.files;
        FileListAdapter adapter = new FileListAdapter(files);
        // The same adapter instance is given to the click listener, which later looks up clicked
        // items in it.
        adapter.setOnItemClickListener(new DirectoryItemClickListener(fragment, adapter));
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        fragment.recyclerView.setAdapter(adapter);
        // The empty view covers both an empty directory and a directory that could not be listed,
        // since both arrive as an empty list.
        fragment.recyclerView.setEmptyView(fragment.emptyView);
    }
}
