/*
 * Receives the request headers, chooses the page to fetch, and starts the first post request,
 * whose result goes to GenericResultCallback. Without a cookie, the URL is rebuilt into the post's
 * captioned embed page; with a cookie, or if the rebuild throws, the original URL is used.
 * MediaInfoParser parses the response, and the same headers map travels on to the callback for
 * error wording and follow-up requests.
 */
package app.media.download.task;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.download.util.SessionManager;
import app.net.callback.ApiRequest;
import app.parsers.MediaInfoParser;

public final class EmbedPageLoader implements HeaderCallback {
   public final MediaDownloader downloader;
   public final String url;

   @Override
   public final void onHeaders(ConcurrentHashMap headers) {
      MediaDownloader downloader = this.downloader;
      String url = this.url;
      String requestUrl;
      if (!SessionManager.hasCookie(headers)) {
         // Without a cookie the post is loaded through its embed page
         try {
            Uri uri = Uri.parse(url);
            String base = uri.getScheme() + "://" + uri.getHost();
            List pathSegments = uri.getPathSegments();
            int size = pathSegments.size();
            String postUrl;
            if (size > 2) {
               String withType = base + "/" + (String) pathSegments.get(size - 2);
               size--;
               postUrl = withType + "/" + (String) pathSegments.get(size) + "/";
            } else {
               postUrl = base + uri.getPath();
            }
            // A slash is added before the embed query only when postUrl doesn't already end in
            // one.
            requestUrl = postUrl.lastIndexOf("/") == postUrl.length() - 1 ? postUrl + "embed/captioned/?cr=1&v=13&wp=1080"
                  : postUrl + "/embed/captioned/?cr=1&v=13&wp=1080";
         } catch (Exception e) {
            e.printStackTrace();
            // If parsing fails, the request falls back to the unmodified URL.
            requestUrl = url;
         }
      } else {
         requestUrl = url;
      }

      // This writes into the shared headers map itself, so the callback and any later request see
      // the added entry too.
      headers.put("sec-fetch-mode", "navigate");
      ApiRequest.Params params = new ApiRequest.Params();
      params.url = requestUrl;
      params.headers = headers;
      params.parser = new MediaInfoParser();
      // The callback gets the original url, not requestUrl, so later parsing and any media-id
      // request use the post URL.
      downloader.execute(new ApiRequest(params), "ONLY_SHOW_NETWORKD_DATA", 0L,
            new GenericResultCallback(downloader, url, headers));
   }

   public EmbedPageLoader(MediaDownloader downloader, String url) {
      this.downloader = downloader;
      this.url = url;
   }
}
