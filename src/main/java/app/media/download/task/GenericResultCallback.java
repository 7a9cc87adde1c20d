/*
 * Receives the outcome of the first post request started by EmbedPageLoader. Errors not already
 * handled by the base class are mapped to presenter messages: code 999 for the cookie-related
 * texts, 415 for timeouts and 333 for the raw message. Successful results are not parsed here.
 * They go to ModelDispatchTask on the fixed thread pool, which picks a parsing path and later
 * posts UI work back.
 */
package app.media.download.task;

import android.app.Activity;

import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;

import app.common.util.AppHelper;
import app.download.util.AppStateHolder;
import app.download.util.SessionManager;
import app.net.error.PermissionDeniedException;
import app.task.base.TaskCallback;
import app.thread.ThreadPoolManager;
import app.util.ErrorTexts;

public class GenericResultCallback extends TaskCallback {
   public final MediaDownloader downloader;
   public final String url;
   public final ConcurrentHashMap headers;

   public GenericResultCallback(MediaDownloader downloader, String url, ConcurrentHashMap headers) {
      this.downloader = downloader;
      this.url = url;
      this.headers = headers;
   }

   @Override
   public Activity getActivity() {
      return this.downloader.activity;
   }

   @Override
   public void onError(Throwable e) {
      // When handleError returns true the base class has already dealt with the error, so nothing
      // more is shown.
      if (!this.handleError(this.downloader.presenter, e)) {
         // The checks run in order, so an error that matches several tests gets the first message.
         // Unlike PostResultCallback, a 500 error here gets the no-cookie text directly.
         if (AppHelper.isRetryableError(e)) {
            this.downloader.presenter.showError(999, ErrorTexts.getNoCookieText());
         } else if (e instanceof PermissionDeniedException) {
            this.downloader.presenter.showError(999, ErrorTexts.getWithCookieText());
         } else if (AppHelper.is500Error(e)) {
            this.downloader.presenter.showError(999, ErrorTexts.getNoCookieText());
         } else if (e instanceof SocketTimeoutException) {
            this.downloader.presenter.showError(415, AppHelper.getServerErrorText());
         } else {
            if (AppHelper.is429Error(e)) {
               // A 429 error sets the shared app-state flag, then falls through to the
               // cookie-based message below.
               AppStateHolder.InstanceHolder.instance.initialized = true;
            }

            // Without a cookie the no-cookie text is shown; with one, the exception's own message
            // is shown under code 333.
            if (!SessionManager.hasCookie(this.headers)) {
               this.downloader.presenter.showError(999, ErrorTexts.getNoCookieText());
            } else {
               this.downloader.presenter.showError(333, e.getMessage());
            }
         }
      }

   }

   @Override
   public void onSuccess(Object result, boolean fromCache) {
      ThreadPoolManager threadPool = ThreadPoolManager.ThreadPoolHolder.instance;
      String url = this.url;
      ConcurrentHashMap headers = this.headers;
      // Parsing continues off the callback thread. The task keeps url and headers because it may
      // need them to start a media-id request.
      threadPool.executeFixed(new ModelDispatchTask(this, result, url, headers));
   }
}
