/*
 * Runs on the fixed thread pool after GenericResultCallback succeeds and routes the parsed result
 * to one of MediaDownloader's handlers. The result is taken as a V2_FitModel and checked in a
 * fixed order: media id, then node bean, then post model, and finally the HTML model. Any
 * exception along the way is reported on the UI thread through ErrorReportTask.
 */
package app.media.download.task;

import com.android.model.instagram.HtmlPostOrIGTVModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.V2_FitModel;
import com.android.model.instagram.V2_PostOrIGTVModel;

import java.util.concurrent.ConcurrentHashMap;

import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;

public final class ModelDispatchTask implements Runnable {
   public final GenericResultCallback callback;
   public final Object model;
   public final String url;
   public final ConcurrentHashMap headers;

   @Override
   public final void run() {
      GenericResultCallback callback = this.callback;
      Object result = this.model;
      String url = this.url;
      ConcurrentHashMap headers = this.headers;

      try {
         // A result of another type throws ClassCastException, and a null result throws at
         // getMediaID; the catch turns either into an error message.
         V2_FitModel fitModel = (V2_FitModel) result;
         String mediaId = fitModel.getMediaID();
         // A non-blank media id starts a second request instead of parsing the current response
         // any further.
         if (!AppHelper.isBlank(mediaId)) {
            MediaDownloader.fetchByMediaId(callback.downloader, mediaId, url, headers);
         } else {
            NodePostModel.NodeBean nodeBean = fitModel.getV4_Model();
            if (nodeBean != null) {
               MediaDownloader.handleNodeBean(callback.downloader, nodeBean, url, headers);
            } else {
               V2_PostOrIGTVModel postModel = fitModel.getV2_model();
               if (postModel != null) {
                  MediaDownloader.handlePostModel(callback.downloader, postModel, url, headers);
               } else {
                  // The HTML model is the last resort. If it is null, handleHtmlModel throws on
                  // getGraphql, which ends in ErrorReportTask.
                  HtmlPostOrIGTVModel htmlModel = fitModel.getModel();
                  MediaDownloader.handleHtmlModel(callback.downloader, htmlModel, url, headers);
               }
            }
         }
      } catch (Exception e) {
         ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ErrorReportTask(callback, e));
      }

   }

   public ModelDispatchTask(GenericResultCallback callback, Object model, String url, ConcurrentHashMap headers) {
      this.callback = callback;
      this.model = model;
      this.url = url;
      this.headers = headers;
   }
}
