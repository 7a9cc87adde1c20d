// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): FileDownloadHelper,
// the part the stand-in needs (the held application context, the connection creator type).
package com.liulishuo.filedownloader.util;

import android.content.Context;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;

import java.io.IOException;

public class FileDownloadHelper {

    private static Context appContext;

    public static void holdContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public interface ConnectionCreator {
        FileDownloadConnection create(String url) throws IOException;
    }
}
