/*
 * Works out how far a file download has got and whether its file exists, off the UI thread, then
 * hands the result to a ProgressCallback on the UI thread through ShowResultRunnable. The percent
 * stored on the model is used first. The downloader's own filedownloader.db is read only when that
 * value is zero or less.
 */
package app.download.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.callback.ProgressCallback;
import app.media.scan.FileUtils;
import app.ui.util.ResourceHelper;
import com.android.model.DownloadObjectModel;

import java.io.File;

public final class ProgressQueryRunnable implements Runnable {
    public final DownloadObjectModel downloadObject;
    public final ProgressCallback callback;

    public ProgressQueryRunnable(DownloadObjectModel downloadObject, ProgressCallback callback) {
        this.downloadObject = downloadObject;
        this.callback = callback;
    }

    @Override
    public final void run() {
        DownloadObjectModel downloadObject = this.downloadObject;
        ProgressCallback callback = this.callback;
        // A positive percent from the model is trusted as is, and the database is not opened.
        int percent = downloadObject.getPrecent();
        boolean exists = false;
        if (percent <= 0) {
            // Fall back to the progress stored in the downloader's own database
            try {
                File databasePath = ResourceHelper.InstanceHolder.INSTANCE.context.getDatabasePath("filedownloader.db");
                if (databasePath != null && databasePath.exists()) {
                    try {
                        // The database is opened read-only and queried by the save file path, so
                        // nothing in it is changed.
                        SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                        String[] selectionArgs = new String[]{"" + downloadObject.getSaveFilePath()};
                        Cursor cursor = database.query("filedownloader",
                                new String[]{"sofar", "total"},
                                "path=?",
                                selectionArgs,
                                null, null, null);
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            // Float division, then truncation. For example, sofar 250 and total
                            // 1000 gives 25, and 999 of 1000 gives 99 rather than 100.
                            percent = (int) (cursor.getLong(cursor.getColumnIndex("sofar")) * 1.0F
                                    / cursor.getLong(cursor.getColumnIndex("total")) * 1.0F * 100.0F);
                        }

                        cursor.close();
                        database.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Clamps a missing or negative value to 0 so the callback never receives a negative
        // percent.
        if (percent <= 0) {
            percent = 0;
        }

        try {
            // exists stays false if the check throws.
            exists = FileUtils.exists(downloadObject.getSaveFilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback always runs on the UI thread, even when both lookups failed (false, 0).
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ShowResultRunnable(callback, exists, percent));

    }

}
