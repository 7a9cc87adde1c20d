/*
 * Declares no methods, so implementing it, as DownloadPresenter does, adds no obligations.
 */
package app.download.task3;

public interface PresenterContract {

}
