package folderpicker.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import java.io.File;

public final class FileItemClickListener implements f.e.a.b.a.e.a {
    public final FilePickerActivity activity;

    public FileItemClickListener(FilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(BaseQuickAdapter baseAdapter, View view, int position) {
        FilePickerActivity activity = this.activity;
        Object obj = activity.folderAdapter.k(position);
        activity.currentPath = ((File) obj).getAbsolutePath();
        activity.restorePathStack();
        activity.showCurrentFragment();
        activity.setupFolderList();
    }
}
