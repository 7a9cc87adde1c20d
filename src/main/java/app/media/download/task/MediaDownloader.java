/*
 * Owns the network requests for post downloads and holds the presenter that receives results, the
 * Retrofit API and the activity. The static handlers turn each kind of parsed response (post
 * items, node bean, HTML page model) into a DownloadModel, or first fetch the post by media id.
 * Each handler then posts either a result task or an error task to the UI thread. hasVideoItem is
 * the shared gate: a model with a video entry lacking a link is reported as an error instead of a
 * result. setClient and attachContext set api and presenter, which fetchByMediaId and the posted
 * tasks read, so both must have run first.
 */
package app.media.download.task;

import android.app.Activity;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.android.model.instagram.HtmlPostOrIGTVModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.V2_ItemPostModel;
import com.android.model.instagram.V2_ItemPostSubModel;
import com.android.model.instagram.V2_PostOrIGTVModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.cache.request.task.NetworkCacheRequest;
import app.common.util.AppHelper;
import app.common.util.Marker;
import app.download.util.DownloadHelper;
import app.download.util.callback.MediaParser;
import app.listener2.DownloadCallback;
import app.network.api.ProfileApi;
import app.ui.util.ResourceHelper;

import retrofit2.Retrofit;

public class MediaDownloader extends NetworkCacheRequest {
   /**
    * Set only by attachContext; stays null if the marker given there is not a DownloadCallback.
    */
   public DownloadCallback presenter;
   /**
    * Built from the Retrofit client in setClient and used only by fetchByMediaId.
    */
   public ProfileApi api;
   /**
    * Returned by both callbacks' getActivity.
    */
   public Activity activity;

   public MediaDownloader(Activity activity, Marker marker, String tag) {
      super(marker, tag);
      this.activity = activity;
   }

   /**
    * Builds a model from the post's first item only, so later items are ignored. When there is no
    * usable first item it falls back to the response's ready-made model, then posts the result or
    * an error to the UI thread.
    */
   public static void handlePostModel(MediaDownloader downloader, V2_PostOrIGTVModel postModel, String url, ConcurrentHashMap headers) {
      List<V2_ItemPostModel> items = postModel.getItems();
      DownloadModel downloadModel = postModel.getDownloadModel();
      // Goes on if there is at least one item or a ready model; otherwise EmptyHeaderErrorTask
      // reports the failure.
      if (items != null && items.size() > 0 || downloadModel != null) {
         List<V2_ItemPostModel> postItems = postModel.getItems();
         DownloadModel result = null;
         V2_ItemPostModel firstItem;
         // A null first item takes the ready-made model branch even when the list is non-empty.
         if (postItems != null && postItems.size() > 0 && (firstItem = postItems.get(0)) != null) {
            try {
               ArrayList<DownloadObjectModel> objects = new ArrayList<>();
               String postTitle = firstItem.getPostTitle();
               long postFavCount = firstItem.getPostFavCount();
               String fileName = MediaParser.buildFileName(url, firstItem.getPk());
               List<V2_ItemPostSubModel> carouselMedia = firstItem.getCarouselMedia();
               // mediaCount counts media entries and fileCount counts files, with each video
               // counted as two. For example, a carousel of three entries with one video gives 3
               // and 4, and a single video post gives 1 and 2.
               int mediaCount = 1;
               int fileCount;
               // A null carousel and an empty one are handled alike: the first item itself is the
               // only media entry.
               if (carouselMedia == null) {
                  fileCount = firstItem.isVideo() ? 2 : 1;
                  DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(objects, postFavCount, firstItem.isVideo(),
                        firstItem.getVideoUrl(), firstItem.getPhotoUrl(), firstItem.getPk(), firstItem.getTakenAt());
               } else if (carouselMedia.size() == 0) {
                  fileCount = firstItem.isVideo() ? 2 : 1;
                  DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(objects, postFavCount, firstItem.isVideo(),
                        firstItem.getVideoUrl(), firstItem.getPhotoUrl(), firstItem.getPk(), firstItem.getTakenAt());
               } else {
                  mediaCount = carouselMedia.size();
                  fileCount = carouselMedia.size();
                  for (V2_ItemPostSubModel subModel : carouselMedia) {
                     if (subModel.isVideo()) {
                        fileCount++;
                     }
                     // Each entry adds its own video flag, links and pk, but uses the first item's
                     // taken-at time.
                     DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(objects, postFavCount, subModel.isVideo(),
                           subModel.getVideoUrl(), subModel.getPhotoUrl(), subModel.getPk(), firstItem.getTakenAt());
                  }
               }

               DownloadUserModel coverDownloadUser = firstItem.getCoverDownloadUser();
               // Without a cover user no model is built, so result stays null and
               // DownloadResultTask shows the generic error.
               if (coverDownloadUser != null) {
                  result = DownloadHelper.DownloadHelperHolder.instance.buildDownloadModel(postFavCount, url, firstItem.getPhotoUrl(),
                        firstItem.isVideo(), fileName, postTitle, objects, coverDownloadUser, mediaCount, fileCount,
                        firstItem.getTakenAt());
               }
            } catch (Exception e) {
               // Any exception while building leaves result null, which leads to that same generic
               // error.
               e.printStackTrace();
            }
         } else {
            DownloadModel fallback = postModel.getDownloadModel();
            if (fallback != null) {
               result = fallback;
            }
         }

         // A video entry without a link goes to MissingHeaderErrorTask; anything else, including a
         // null model, goes to DownloadResultTask.
         if (!downloader.hasVideoItem(result)) {
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new DownloadResultTask(downloader, result));
         } else {
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new MissingHeaderErrorTask(downloader, headers));
         }
      } else {
         ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new EmptyHeaderErrorTask(downloader, headers));
      }

   }

   /**
    * Reads cookie, user-agent and csrftoken from the headers map; each is null when absent. The
    * response goes to PostResultCallback, which feeds handlePostModel.
    */
   public static void fetchByMediaId(MediaDownloader downloader, String mediaId, String url, ConcurrentHashMap headers) {
      String cookie = (String) headers.get("cookie");
      String userAgent = (String) headers.get("user-agent");
      String csrfToken = (String) headers.get("csrftoken");
      downloader.loadWithStrategy(downloader.api.getPostInfo(mediaId, cookie, userAgent, csrfToken), "ONLY_SHOW_NETWORKD_DATA", 0L,
            new PostResultCallback(downloader, url, headers));
   }

   /**
    * Builds the model straight from the node bean. A video entry without a link posts
    * NoCookieErrorTask; anything else, a null model too, posts DownloadSuccessTask.
    */
   public static void handleNodeBean(MediaDownloader downloader, NodePostModel.NodeBean bean, String url, ConcurrentHashMap headers) {
      DownloadModel model = MediaParser.buildPostDownloads(url, bean);
      if (!downloader.hasVideoItem(model)) {
         ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new DownloadSuccessTask(downloader, model));
      } else {
         ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NoCookieErrorTask(downloader, headers));
      }

   }

   /**
    * Tries three sources in order: the graphql shortcode media, then the page's own shortcode
    * media, then the ready-made download model.
    */
   public static void handleHtmlModel(MediaDownloader downloader, HtmlPostOrIGTVModel htmlModel, String url, ConcurrentHashMap headers) {
      HtmlPostOrIGTVModel.GraphqlBean graphql = htmlModel.getGraphql();
      NodePostModel.NodeBean shortcodeMedia = htmlModel.getShortcode_media();
      DownloadModel downloadModel = htmlModel.getDownloadModel();
      // Goes on if any of the three sources exists; otherwise NoHeaderErrorTask reports the
      // failure.
      if (graphql != null && graphql.getShortcodeMedia() != null || shortcodeMedia != null || downloadModel != null) {
         HtmlPostOrIGTVModel.GraphqlBean graphqlBean = htmlModel.getGraphql();
         NodePostModel.NodeBean graphqlMedia;
         DownloadModel result;
         if (graphqlBean != null && (graphqlMedia = graphqlBean.getShortcodeMedia()) != null) {
            result = MediaParser.buildPostDownloads(url, graphqlMedia);
         } else {
            NodePostModel.NodeBean pageMedia = htmlModel.getShortcode_media();
            if (pageMedia != null) {
               result = MediaParser.buildPostDownloads(url, pageMedia);
            } else {
               result = htmlModel.getDownloadModel();
               if (result == null) {
                  result = null;
               }
            }
         }

         // A video entry without a link goes to InvalidHeaderErrorTask; any other result, null
         // included, goes to DownloadFallbackTask.
         if (!downloader.hasVideoItem(result)) {
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new DownloadFallbackTask(downloader, result));
         } else {
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new InvalidHeaderErrorTask(downloader, headers));
         }
      } else {
         ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NoHeaderErrorTask(downloader, headers));
      }

   }

   @Override
   public void setClient(Retrofit retrofit) {
      // Creates the ProfileApi implementation from the given Retrofit client.
      this.api = retrofit.create(ProfileApi.class);
   }

   @Override
   public void attachContext(Marker marker) {
      // A marker of any other type leaves presenter unchanged.
      if (marker instanceof DownloadCallback) {
         this.presenter = (DownloadCallback) marker;
      }
   }

   // True when the model holds a video item whose link is blank
   public final boolean hasVideoItem(DownloadModel model) {
      // A null model, or a null or empty item list, returns false. An exception while reading
      // items is printed and also gives false.
      if (model != null) {
         try {
            List<DownloadObjectModel> downloadItemModels = model.getDownloadItemModels();
            if (downloadItemModels != null && downloadItemModels.size() > 0) {
               for (DownloadObjectModel item : downloadItemModels) {
                  // The first video entry with a blank link decides the result; links of photo
                  // entries are never checked.
                  if (item.isVideo() && AppHelper.isBlank(item.getLink())) {
                     return true;
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return false;
   }
}
