/*
 * Chooses the folder that downloads are saved in, once, when the shared instance in Holder is
 * created. The default is a folder named after the app under the public Downloads directory. If
 * external storage is not mounted, the app's own external Downloads folder is used instead. On SDK
 * levels above 29 the default is always used. On lower levels a saved DOWNLOAD_LOCATION preference
 * is used if that folder is writable.
 */
package app.download.manager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.ui.util.ResourceHelper;

import java.io.File;

public class DownloadDirectory {
    /**
     * The current save folder. It is volatile, so a new value written by one thread is seen by the
     * others.
     */
    public volatile String path;
    /**
     * The computed default folder, used whenever the saved location is absent or unusable.
     */
    public final String baseDirectory;


    private DownloadDirectory() {
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + AppHelper.getAppName();
        // Without mounted external storage, fall back to the app's own download folder
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            try {
                Context context = ResourceHelper.InstanceHolder.INSTANCE.context;
                if (context != null) {
                    File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (externalFilesDir != null) {
                        // If the context or that folder is null, the public Downloads path stays
                        // in place.
                        directory = externalFilesDir.getAbsolutePath();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.baseDirectory = directory;
        if (Build.VERSION.SDK_INT > 29) {
            this.path = this.baseDirectory;
        } else {
            this.path = PrefsStore.Holder.INSTANCE.getString("DOWNLOAD_LOCATION", this.baseDirectory);
            File direct = new File(path);
            // A saved location that can no longer be written to falls back to the default.
            if (!direct.canWrite())
                path = this.baseDirectory;
        }
    }

    public String getDownloadPath() {
        // Adds a trailing separator so callers can append a file name directly, for example
        // turning a folder path into one ending in a separator.
        return path + File.separator;
    }

    public static class Holder {
        public static final DownloadDirectory INSTANCE = new DownloadDirectory();
    }

}
