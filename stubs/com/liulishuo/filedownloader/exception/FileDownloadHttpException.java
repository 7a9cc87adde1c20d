// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): FileDownloadHttpException,
// the part the app calls.
package com.liulishuo.filedownloader.exception;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The server answered a download request with a status code that is not a success.
 */
public class FileDownloadHttpException extends IOException {

    private final int code;
    private final Map<String, List<String>> requestHeaderMap;
    private final Map<String, List<String>> responseHeaderMap;

    public FileDownloadHttpException(int code, Map<String, List<String>> requestHeaderMap,
                                     Map<String, List<String>> responseHeaderMap) {
        super("response code error: " + code + ", \n request headers: " + requestHeaderMap
                + " \n response headers: " + responseHeaderMap);
        this.code = code;
        this.requestHeaderMap = requestHeaderMap;
        this.responseHeaderMap = responseHeaderMap;
    }

    public int getCode() {
        return code;
    }
}
