// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): FileDownloadUrlConnection
// with its Creator and Configuration, the part the app calls.
package com.liulishuo.filedownloader.connection;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * A FileDownloadConnection over java.net.HttpURLConnection.
 */
public class FileDownloadUrlConnection implements FileDownloadConnection {

    protected HttpURLConnection mConnection;
    private Map<String, List<String>> requestHeaders;

    public FileDownloadUrlConnection(String url, Configuration configuration) throws IOException {
        mConnection = (HttpURLConnection) new URL(url).openConnection();
        if (configuration != null) {
            if (configuration.readTimeout != null) {
                mConnection.setReadTimeout(configuration.readTimeout);
            }
            if (configuration.connectTimeout != null) {
                mConnection.setConnectTimeout(configuration.connectTimeout);
            }
        }
    }

    @Override
    public void addHeader(String name, String value) {
        mConnection.addRequestProperty(name, value);
    }

    @Override
    public void execute() throws IOException {
        requestHeaders = mConnection.getRequestProperties();
        mConnection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return mConnection.getResponseCode();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return mConnection.getInputStream();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return mConnection.getHeaderField(name);
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        return requestHeaders;
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return mConnection.getHeaderFields();
    }

    /**
     * Disconnects the HttpURLConnection outright, whereas the library's ending() only closes the
     * response input stream so the underlying connection can be reused.
     */
    @Override
    public void ending() {
        mConnection.disconnect();
    }

    /** Timeouts in milliseconds; unset ones keep HttpURLConnection's defaults. */
    public static class Configuration {
        private Integer readTimeout;
        private Integer connectTimeout;

        public Configuration readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Configuration connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private final Configuration mConfiguration;

        public Creator() {
            this(null);
        }

        public Creator(Configuration configuration) {
            mConfiguration = configuration;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            return new FileDownloadUrlConnection(url, mConfiguration);
        }
    }
}
