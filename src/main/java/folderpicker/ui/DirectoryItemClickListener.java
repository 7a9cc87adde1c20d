package folderpicker.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import folderpicker.adapter.FileListAdapter;
import com.vallavik.core.folderpicker.ui.DirectoryFragment;

import java.io.File;

public final class DirectoryItemClickListener implements f.e.a.b.a.e.a {
    public final DirectoryFragment fragment;
    public final FileListAdapter adapter;

    public DirectoryItemClickListener(DirectoryFragment fragment, FileListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void a(BaseQuickAdapter baseAdapter, View view, int position) {
        DirectoryFragment fragment = this.fragment;
        BaseQuickAdapter adapter = this.adapter;
        DirectoryFragment.OnDirectorySelectedListener listener = fragment.listener;
        if (listener != null) {
            Object obj = adapter.k(position);
            listener.onDirectorySelected((File) obj);
        }

    }
}
