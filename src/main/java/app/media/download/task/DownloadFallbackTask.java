/*
 * Runnable posted to the UI thread by handleHtmlModel with the model it built. It hands that model
 * to the presenter, or shows error 333 with the generic error text when no model could be built.
 */
package app.media.download.task;

import com.android.model.DownloadModel;

import app.common.util.AppHelper;

public final class DownloadFallbackTask implements Runnable {
   public final MediaDownloader downloader;
   public final DownloadModel model;

   @Override
   public final void run() {
      MediaDownloader downloader = this.downloader;
      DownloadModel model = this.model;
      // A null model arrives when none of the HTML sources yielded a model.
      if (model == null) {
         downloader.presenter.showError(333, AppHelper.getErrorText());
      } else {
         downloader.presenter.onSuccess(model);
      }

   }

   public DownloadFallbackTask(MediaDownloader downloader, DownloadModel model) {
      this.downloader = downloader;
      this.model = model;
   }
}
