// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): FileDownloadConnection,
// the part the download tasks use.
package com.liulishuo.filedownloader.connection;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request of a download task.
 */
public interface FileDownloadConnection {

    void addHeader(String name, String value);

    void execute() throws IOException;

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    String getResponseHeaderField(String name);

    Map<String, List<String>> getRequestHeaderFields();

    Map<String, List<String>> getResponseHeaderFields();

    void ending();
}
