// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): SqliteDatabaseImpl, the
// library's record of unfinished downloads (filedownloader.db, table filedownloader), which the app
// reads for the progress of a paused download.
package com.liulishuo.filedownloader.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class SqliteDatabaseImpl {

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private static synchronized SQLiteDatabase getDatabase() {
        Context context = FileDownloadHelper.getAppContext();
        if (context == null) {
            return null;
        }
        if (helper == null || helperContext != context) {
            helper = new SQLiteOpenHelper(context, "filedownloader.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // This table keeps only id, url, path, status, sofar and total, fewer columns
                    // than the library's own filedownloader table, so rows written here lack the
                    // library's other fields.
                    db.execSQL("CREATE TABLE IF NOT EXISTS filedownloader (_id INTEGER PRIMARY KEY, url VARCHAR, "
                            + "path VARCHAR, status TINYINT(7), sofar INTEGER, total INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    public static synchronized void update(int id, String url, String path, byte status, long soFar, long total) {
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put("_id", id);
            values.put("url", url);
            values.put("path", path);
            values.put("status", status);
            values.put("sofar", soFar);
            values.put("total", total);
            db.replace("filedownloader", null, values);
        }
    }

    /** A completed download leaves no record. */
    public static synchronized void remove(int id) {
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            db.delete("filedownloader", "_id = ?", new String[]{String.valueOf(id)});
        }
    }
}
