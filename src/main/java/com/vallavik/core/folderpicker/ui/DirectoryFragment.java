/*
 * Fragment that shows the contents of one directory in the folder picker. The hosting activity
 * must implement OnDirectorySelectedListener, which onAttach casts it to. initListener reads the
 * path and filter arguments set by FilePickerActivity, then passes this fragment to a
 * DirectoryLoader run on the fixed thread pool. initData looks up the recycler view and the empty
 * view that the loader works with.
 */
package com.vallavik.core.folderpicker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.vallavik.core.common.base.fragment.BaseFragment;

import app.thread.ThreadPoolManager;

import folderpicker.filter.CompositeFileFilter;
import folderpicker.ui.DirectoryLoader;
import folderpicker.ui.StoragePaths;

import java.io.File;

import repost.share.instagram.videodownloader.photodownloader.R;

public class DirectoryFragment extends BaseFragment {
    public EmptyRecyclerView recyclerView;
    public View emptyView;
    public String startPath = StoragePaths.storageRoot;
    public CompositeFileFilter pickerFilter;
    public OnDirectorySelectedListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement the interface.
        listener = (OnDirectorySelectedListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_directory;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Replaces the storage-root default with the path argument, which is null if the key is
        // absent. The filter may be null when the picker was started without one.
        startPath = getArguments().getString("SNED_PICKER_FILE_PATH");
        pickerFilter = (CompositeFileFilter) getArguments().getSerializable("SNED_PICKER_FILTER");
        // Listing happens off the main thread, and the loader is handed this fragment to read its
        // fields from.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DirectoryLoader(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = (EmptyRecyclerView) findView(R.id.directory_recycler_view);
        emptyView = findView(R.id.directory_empty_view);
    }

    public interface OnDirectorySelectedListener {
        void onDirectorySelected(File directory);
    }
}
