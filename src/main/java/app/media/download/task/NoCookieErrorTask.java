/*
 * Runnable posted to the UI thread by handleNodeBean when the node model has a video entry without
 * a link. It shows error 999 with text chosen by whether the request headers hold a cookie.
 */
package app.media.download.task;

import java.util.concurrent.ConcurrentHashMap;

import app.download.util.SessionManager;
import app.util.ErrorTexts;

public final class NoCookieErrorTask implements Runnable {
   public final MediaDownloader downloader;
   public final ConcurrentHashMap headers;

   public NoCookieErrorTask(MediaDownloader downloader, ConcurrentHashMap headers) {
      this.downloader = downloader;
      this.headers = headers;
   }

   @Override
   public final void run() {
      MediaDownloader downloader = this.downloader;
      ConcurrentHashMap headers = this.headers;
      if (SessionManager.hasCookie(headers)) {
         downloader.presenter.showError(999, ErrorTexts.getWithCookieText());
      } else {
         downloader.presenter.showError(999, ErrorTexts.getNoCookieText());
      }
   }
}
