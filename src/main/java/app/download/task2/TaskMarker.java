/*
 * Empty marker interface with no methods; DownloadManager implements it.
 */
package app.download.task2;

public interface TaskMarker {
}
