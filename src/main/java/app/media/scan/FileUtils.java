/*
 * Static helpers for local files: turning a path into a File, testing existence, deleting a single
 * file and asking the system media scanner to index a path. The class cannot be instantiated, and
 * toFile and scanMedia print exceptions instead of throwing them.
 */
package app.media.scan;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    public static final int defaultFlag = 0;

    static {
        System.getProperty("line.separator");
    }

    public FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {

        // Returns true when the path does not exist or the file was deleted, and false for a blank
        // path, a directory, or a failed delete.
        boolean rs = false;
        File file = toFile(path);

        if (file == null) {
            return rs;
        }
        if (!file.exists()) {
            rs = true;
        } else if (file.isFile()) {
            rs = file.delete();
        }

        return rs;
    }

    public static File toFile(String path) {
        try {
            // A blank path maps to null, which deleteFile and exists treat as a missing file.
            return !AppHelper.isBlank(path) ? new File(path) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean exists(String path) {

        File file = toFile(path);
        return file != null && file.exists();
    }

    public static void scanMedia(String path) {

        try {

            // Up to API 23 a scan-file broadcast is sent; newer versions use
            // MediaScannerConnection, which reports completion to the shared
            // MediaScanCompletedListener.
            if (Build.VERSION.SDK_INT <= 23) {

                File file = toFile(path);

                try {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    ResourceHelper.InstanceHolder.INSTANCE.context.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                String[] paths = new String[]{path};
                MediaScannerConnection.scanFile(
                        ResourceHelper.InstanceHolder.INSTANCE.context,
                        paths,
                        null,
                        MediaScanCompletedListener.instance);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
