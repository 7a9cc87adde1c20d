/*
 * Holds the absolute path of external storage, which is read once when the interface is first
 * used.
 */
package folderpicker.ui;

import android.os.Environment;

/**
 * 主要存储路径
 */
public interface StoragePaths {

    String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
}
