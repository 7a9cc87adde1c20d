/*
 * Runnable posted to the UI thread by ModelDispatchTask when routing a result throws. It shows
 * error 333 with the exception's message, reaching the presenter through the callback's
 * downloader.
 */
package app.media.download.task;

public final class ErrorReportTask implements Runnable {
   public final GenericResultCallback callback;
   public final Exception exception;

   @Override
   public final void run() {
      GenericResultCallback callback = this.callback;
      Exception exception = this.exception;
      callback.downloader.presenter.showError(333, exception.getMessage());
   }

   public ErrorReportTask(GenericResultCallback callback, Exception exception) {
      this.callback = callback;
      this.exception = exception;
   }
}
