package app.download.task;

/**
 * Download marker
 */
public interface DownloadMarker {
}
