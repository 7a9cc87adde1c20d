/*
 * Lets the user browse directories from a start path and returns the chosen file path. initData
 * reads the filter and the start and current paths, from saved state or from the intent. It then
 * stacks one DirectoryFragment per directory from startPath down to currentPath, shows the current
 * one on top, and fills the horizontal breadcrumb list through FileListLoader. Choosing a
 * directory pushes a fragment and a breadcrumb, and choosing a file finishes with RESULT_OK and
 * its path. currentPath, the fragment back stack and the breadcrumb adapter are kept in step by
 * every navigation method.
 */
package com.vallavik.core.folderpicker.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.AppHelper;
import app.ui.activity.BaseActivity;
import app.thread.ThreadPoolManager;

import folderpicker.adapter.DirNavigationAdapter;
import folderpicker.filter.CompositeFileFilter;
import folderpicker.filter.PatternFileFilter;
import folderpicker.ui.CancelClickListener;
import folderpicker.ui.ConfirmClickListener;
import folderpicker.ui.FileItemClickListener;
import folderpicker.ui.FileListLoader;
import folderpicker.ui.StoragePaths;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * File picker activity.
 */

public class FilePickerActivity extends BaseActivity implements DirectoryFragment.OnDirectorySelectedListener {
    public static final int ROOT_INDEX = 0;
    public Toolbar toolbar;
    public RecyclerView folderList;
    public TextView confirmButton;
    public DirNavigationAdapter folderAdapter;
    public CharSequence title;
    public String startPath = StoragePaths.storageRoot;
    /**
     * Takes the default startPath value at construction; initData may overwrite both fields.
     */
    public String currentPath = startPath;
    /**
     * Null when the intent carries no filter; it is passed to every DirectoryFragment.
     */
    public CompositeFileFilter pickerFilter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_picker;
    }

    @Override
    public void applyTheme() {
        if (Build.VERSION.SDK_INT <= 22) {
            setTheme(R.style.AppTheme_API22);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        folderList = (RecyclerView) findViewById(R.id.rv_folder_naviagtion);
        confirmButton = (TextView) findViewById(R.id.tv_ok);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().hasExtra("SNED_PICKER_FILTER")) {
            Serializable serialable = getIntent().getSerializableExtra("SNED_PICKER_FILTER");
            // A bare Pattern is wrapped in a composite holding one PatternFileFilter. Any other
            // value is cast to CompositeFileFilter, and the cast throws if it is some other type.
            if (serialable instanceof Pattern) {
                ArrayList<FileFilter> fileFilters = new ArrayList<FileFilter>();
                fileFilters.add(new PatternFileFilter((Pattern) serialable, false));
                pickerFilter = new CompositeFileFilter(fileFilters);
            } else {
                pickerFilter = (CompositeFileFilter) serialable;
            }
        }

        // Restore state if activity is recreated.
        if (savedInstanceState != null) {
            // Saved state takes precedence over the intent extras.
            startPath = savedInstanceState.getString("SNED_PICKER_STATE_START_PATH");
            currentPath = savedInstanceState.getString("SNED_PICKER_STATE_CURRENT_PATH");
        }

        // Read start path and last visited path from intent.
        else {
            if (getIntent().hasExtra("SNED_PICKER_START_PATH")) {
                startPath = getIntent().getStringExtra("SNED_PICKER_START_PATH");
                currentPath = startPath;
            }
            if (getIntent().hasExtra("SNED_PICKER_CURRENT_PATH")) {
                String lastVisitedPath = getIntent().getStringExtra("SNED_PICKER_CURRENT_PATH");
                // The last visited path is accepted only if it equals startPath or lies beneath
                // it. For example, with start "/sdcard" the prefix is "/sdcard/", so
                // "/sdcard/Download" is accepted and "/sdcardX" is rejected.
                if (lastVisitedPath.equals(startPath) || lastVisitedPath.startsWith(
                        startPath.endsWith(File.separator) ? startPath : startPath + File.separator)) {
                    currentPath = lastVisitedPath;
                }
            }
        }

        if (getIntent().hasExtra("SNED_PICKER_TITLE")) {
            title = getIntent().getCharSequenceExtra("SNED_PICKER_TITLE");
        }

        // Show title of picker.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }

        // Show content.
        restorePathStack();
        showCurrentFragment();
        setupFolderList();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        folderAdapter.setOnItemClickListener(new FileItemClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        toolbar.setNavigationOnClickListener(new CancelClickListener(this));
    }

    /**
     * Add fragments to back stack.
     */
    public final void addDirectoryFragment(String path) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        Fragment fragment = new DirectoryFragment();
        Bundle args = new Bundle();
        args.putString("SNED_PICKER_FILE_PATH", path);
        args.putSerializable("SNED_PICKER_FILTER", pickerFilter);
        fragment.setArguments(args);
        ft.replace(R.id.container, fragment, null);
        // A new transaction normally allows the back stack; this guards against it having been
        // disallowed.
        if (!ft.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Restore path stack from current path and startpath.
     */
    public final void restorePathStack() {
        // Walks up from currentPath, collecting parents until one equals startPath. For example,
        // start "/a" and current "/a/b/c" collect "/a/b" and then "/a". Reversed, they become
        // fragments for "/a" and "/a/b", and showCurrentFragment adds "/a/b/c".
        String path = currentPath;

        ArrayList<String> pathStack = new ArrayList<String>();
        // The loop ends only when a parent string equals startPath exactly, so currentPath must be
        // startPath or a path beneath it in the same form.
        while (!path.equals(startPath)) {
            path = AppHelper.getParentDirectory(path);
            pathStack.add(path);
        }

        Collections.reverse(pathStack);
        for (String backStackPath : pathStack) {
            addDirectoryFragment(backStackPath);
        }
    }

    /**
     * Show directory fragment.
     */
    public final void showCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        Fragment fragment = new DirectoryFragment();
        Bundle args = new Bundle();
        args.putString("SNED_PICKER_FILE_PATH", currentPath);
        args.putSerializable("SNED_PICKER_FILTER", pickerFilter);
        fragment.setArguments(args);
        ft.replace(R.id.container, fragment, null);
        if (!ft.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Populate folder navigation list.
     */
    public final void setupFolderList() {
        // The first call creates the adapter and layout manager. Later calls clear the
        // breadcrumbs, and in both cases FileListLoader refills them off the main thread.
        if (folderAdapter == null) {
            folderAdapter = new DirNavigationAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            folderList.setLayoutManager(layoutManager);
            folderList.setAdapter(folderAdapter);
        }
        // Reload data.
        else {
            folderAdapter.data.clear();
            folderAdapter.notifyDataSetChanged();
        }
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FileListLoader(this));
    }

    @Override
    public void onDirectorySelected(final File file) {
        // The choice is handled 150 ms later on the thread that created the Handler, which is the
        // main thread for this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (file.isDirectory()) {
                    currentPath = file.getPath();
                    // For a directory, the breadcrumb list, currentPath and the back stack each
                    // grow by one.
                    folderAdapter.addData(new File(currentPath));
                    addDirectoryFragment(currentPath);
                } else {
                    // For a file, the picker ends with RESULT_OK and its path under
                    // SNED_PICKER_RESULT_FILE_PATH.
                    String path = file.getPath();

                    // Pass filename back to picker
                    Intent data = new Intent();
                    data.putExtra("SNED_PICKER_RESULT_FILE_PATH", path);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }, 150);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Below startPath, this steps up one level and removes the last breadcrumb, keeping all
        // three in step. At startPath the picker cancels.
        if (!currentPath.equals(startPath)) {
            // Pop the top directory fragment.
            fm.popBackStack();
            currentPath = AppHelper.getParentDirectory(currentPath);
            folderAdapter.remove(folderAdapter.getItemCount() - 1);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key that reaches here finishes the picker with RESULT_CANCELED at once, without
        // the one-level step of onBackPressed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_CANCELED);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initData reads both paths back on recreation to rebuild the fragment stack.
        outState.putString("SNED_PICKER_STATE_CURRENT_PATH", currentPath);
        outState.putString("SNED_PICKER_STATE_START_PATH", startPath);
    }
}
