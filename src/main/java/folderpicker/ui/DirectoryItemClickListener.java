/*
 * Forwards a click on a row of the fragment's file list to the fragment's
 * OnDirectorySelectedListener. The row's File is passed along.
 */
package folderpicker.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import folderpicker.adapter.FileListAdapter;
import com.vallavik.core.folderpicker.ui.DirectoryFragment;

import java.io.File;

public final class DirectoryItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final DirectoryFragment fragment;
    public final FileListAdapter adapter;

    public DirectoryItemClickListener(DirectoryFragment fragment, FileListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        DirectoryFragment fragment = this.fragment;
        // The item is read from the adapter stored at construction, not from the baseAdapter
        // argument. The position must index that adapter's data.
        BaseQuickAdapter adapter = this.adapter;
        DirectoryFragment.OnDirectorySelectedListener listener = fragment.listener;
        // With no listener registered, clicks are silently ignored. The listener is read at click
        // time, so one set after setup still takes effect.
        if (listener != null) {
            Object obj = adapter.getItem(position);
            listener.onDirectorySelected((File) obj);
        }

    }
}
