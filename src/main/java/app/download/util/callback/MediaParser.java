/*
 * Turns parsed Instagram post and stories data into DownloadModel objects, and recovers the
 * logged-in viewer from a page's HTML. buildPostDownloads and buildStoriesDownloads add download
 * objects for each media item through the shared DownloadHelper and count slides and media. They
 * return null when the author is missing or anything throws. parseUserFromHtml tries two embedded
 * JSON sources in turn and hands each to handleSharedData. That method stores the viewer with the
 * WebView cookies as the selected user and notifies the callback on the UI thread.
 */
package app.download.util.callback;

import android.net.Uri;
import android.webkit.CookieManager;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.ItemPostModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.SharedDataModel;
import com.android.model.instagram.StoriesItemModel;
import com.android.model.instagram.StoriesModel;
import com.android.model.instagram.UserInfoModel;

import app.common.util.AppHelper;
import app.cache.request.JsonParser;
import app.ui.util.ResourceHelper;
import app.callback.LoginCallback;
import app.download.util.DownloadHelper;
import app.download.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaParser {
    public static DownloadModel buildPostDownloads(String url, NodePostModel.NodeBean node){
        try{
            ArrayList<DownloadObjectModel> downloadObjects;
            int mediaCount;
            // slideCount stays 1 for a single media post and becomes the child count for a
            // carousel.
            int slideCount = 1;
            final NodePostModel.EdgeSidecarToChildrenBean nodeChildren = node.getEdgeSidecarToChildren();
            downloadObjects = new ArrayList<>();
            final String linkTitle = node.getPostTitle();
            final long favCount = node.getPostFavCount();
            final String fileName = buildFileName(url, node.getId());

            if (nodeChildren == null) {
                // A lone video counts as 2 media and a lone photo as 1.
                mediaCount = node.isIsVideo() ? 2 : 1;
                DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(downloadObjects, favCount, node.isIsVideo(), node.getVideo_url(), node.getPhotoUrl(), node.getId(), node.getTakenAtTimestamp());
            } else {
                final List<ItemPostModel> edge = nodeChildren.getEdges();
                // An empty child list is treated like a post without children.
                if (edge.size() == 0) {
                    mediaCount = node.isIsVideo() ? 2 : 1;
                    DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(downloadObjects, favCount, node.isIsVideo(), node.getVideo_url(), node.getPhotoUrl(), node.getId(), node.getTakenAtTimestamp());
                } else {
                    slideCount = edge.size();
                    // mediaCount starts at the child count and each video child adds one, so 3
                    // children with 1 video give slideCount 3 and mediaCount 4.
                    mediaCount = edge.size();
                    for (int idx = 0; idx < edge.size(); idx++) {
                        final ItemPostModel item = edge.get(idx);
                        final ItemPostModel.NodeBean subNode = item.getNode();
                        if (subNode.isIsVideo()) {
                            mediaCount++;
                        }
                        // Children use their own URLs and ids but share the parent's favorite
                        // count and taken-at timestamp.
                        DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(downloadObjects, favCount, subNode.isIsVideo(), subNode.getVideoUrl(), subNode.getPhototUrl(), subNode.getId(), node.getTakenAtTimestamp());
                    }
                }
            }
            final DownloadUserModel autherModel = node.getCoverDownloadUser();
            // Without a cover author no model is returned, even though download objects were
            // already collected.
            if (autherModel == null) {
                return null;
            }
            return DownloadHelper.DownloadHelperHolder.instance.buildDownloadModel(
                    favCount,
                    url,
                    node.getDisplayUrl(),
                    node.isIsVideo(),
                    fileName,
                    linkTitle,
                    downloadObjects,
                    autherModel,
                    slideCount,
                    mediaCount,
                    node.getTakenAtTimestamp());

        }catch (Exception ex){
            // Any failure, such as a null node or child, is printed and the method falls through
            // to return null.
            ex.printStackTrace();
        }

        return null;
    }

    public static DownloadModel buildStoriesDownloads(StoriesModel model, boolean isHighlights){
        try{
            // Only the first reels entry is used; an empty reels list throws and ends in the null
            // return.
            StoriesModel.ReelsMediaBean reelsMedia = model.getData().getReelsMedia().get(0);
            StoriesModel.OwnerBean owner = reelsMedia.getOwner();
            List<StoriesItemModel> items =reelsMedia.getItems();
            // The first item supplies the link, file name, display URL, video flag and timestamp
            // for the whole model.
            StoriesItemModel item = items.get(0);
            String urlPrefix;
            if(isHighlights){
                String reel_id = reelsMedia.getId();
                // keep only the numeric part of the reel id
                if(!AppHelper.isBlank(reel_id)){
                    // Both parts of the pattern may match nothing, so find succeeds on any id:
                    // "highlight:1789" becomes "1789", and an id with no digits becomes empty.
                    Matcher matcher = Pattern.compile("[\\D]*([\\d]*)").matcher(reel_id);
                    if(matcher.find()){
                        reel_id = matcher.group(1);
                    }
                }
                urlPrefix = "https://www.instagram.com/stories/highlights/"+reel_id;
            }else{
                // Ordinary stories link to the owner's username followed by the first item's id.
                urlPrefix = "https://www.instagram.com/stories/"+owner.getUsername()+"/"+item.getId();
            }

            int slideCount = 1;

            String fileName = "STORIES_"+item.getId();

            int mediaCount;
            ArrayList<DownloadObjectModel> downloadObjects = new ArrayList<>();
            if(items.size()==0){
                mediaCount = item.isVideo() ? 2 : 1;
                DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(downloadObjects, -1, item.isVideo(), item.getVideoUrl(), item.getPhotoUrl(), item.getId(), item.getTakenAtTimestamp());
            }else{
                slideCount = items.size();
                // Same counting as for posts: each video item adds one to mediaCount, so 2 items
                // with 2 videos give 2 slides and 4 media.
                mediaCount = items.size();
                for(StoriesItemModel itemModel : items){
                    if(itemModel.isVideo()){
                        mediaCount++;
                    }
                    DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(downloadObjects, -1, itemModel.isVideo(), itemModel.getVideoUrl(), itemModel.getPhotoUrl(), itemModel.getId(), itemModel.getTakenAtTimestamp());
                }
            }
            final DownloadUserModel autherModel = reelsMedia.getStoriesUser();
            if (autherModel == null) {
                return null;
            }

            // Stories pass -1 where posts pass their favorite count, and an empty title.
            return DownloadHelper.DownloadHelperHolder.instance.buildDownloadModel(
                    -1,
                    urlPrefix,
                    item.getDisplayUrl(),
                    item.isVideo(),
                    fileName,
                    "",
                    downloadObjects,
                    autherModel,
                    slideCount,
                    mediaCount,
                    item.getTakenAtTimestamp()
            );
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public static String buildFileName(String url, String postId){
        List<String> pathSegments  = Uri.parse(url).getPathSegments();

        if (pathSegments != null && pathSegments.size() > 0) {
            String lastSegment = pathSegments.get(0);
            if (!AppHelper.isBlank(lastSegment)) {
                lastSegment = lastSegment + "_" + postId;
                return lastSegment;
            }else{
                return postId;
            }
        }
        return postId;
    }

    /**
     * Posts exactly one task to the UI thread: a LoginCallbackTask from whichever source succeeds
     * first, otherwise a NoArgCallbackTask calling onStart.
     */
    public static void parseUserFromHtml(final String html, final String userAgent, final LoginCallback callback) {

        // first try the window._sharedData script, then the XIGSharedData payload
        final Pattern sharedDataPtn = Pattern.compile("<script[\\s]*type=\"text/javascript\">window._sharedData[\\s]*=[\\s]*(\\{[\\s\\S]*?\\});</script>");
        final Matcher matcher1 = sharedDataPtn.matcher(html);
        if (matcher1.find()) {
            try {
                // The reluctant group stops at the first "};</script>" after the assignment.
                final String rg = matcher1.group(1);
                // A parse failure or a missing viewer falls through to the second source rather
                // than ending the method.
                boolean success = handleSharedData(userAgent, callback, rg);
                if (success) {
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The greedy group runs to the last match of the closing "native" key in the page, so it
        // can capture more than the raw value; it is cut back below.
        final Pattern raw_pattern = Pattern.compile("\"XIGSharedData\",[\\s]*\\[\\],[\\s]*\\{[\\s]*\"raw\":[\\s]*\"([\\s\\S]*)\",[\\s]*\"native\":");
        final Matcher matcher2 = raw_pattern.matcher(html);
        if (matcher2.find()) {
            try {
                final String rg = matcher2.group(1);
                // The raw value is escaped JSON text. Cutting before its escaped is_dev key and
                // appending a closing brace keeps only the fields before that key. If the key is
                // absent, indexOf returns -1, substring throws, and the catch moves on to the
                // fallback.
                final int zIdx = rg.indexOf(",\\\"is_dev\\\"");
                final String extracted = rg.substring(0, zIdx) + "}";

                // unescapeJava removes the backslash escaping of the embedded string so the text
                // can be parsed as JSON.
                final String decopied = org.apache.commons.lang3.StringEscapeUtils.unescapeJava(extracted);

                boolean success = handleSharedData(userAgent, callback, decopied);
                if (success) {
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NoArgCallbackTask(callback));

    }

    public static boolean handleSharedData(final String userAgent, final LoginCallback callback, final String json) {
        // A null config makes the next line throw; parseUserFromHtml catches that and tries its
        // next source.
        final SharedDataModel sharedDataModel = JsonParser.SingletonHolder.INSTANCE.fromJson(json, SharedDataModel.class);
        final SharedDataModel.ConfigBean configBean = sharedDataModel.getConfig();
        final UserInfoModel viewerInfo = configBean.getViewer();

        if (viewerInfo != null) {
            final LoginUserModel currentUser = new LoginUserModel();

            currentUser.setAutherIcon(viewerInfo.getProfilePicUrl());
            currentUser.setAutherId(viewerInfo.getId());
            // The profile link is the site root followed by the username.
            currentUser.setAutherLink("https://www.instagram.com/"+viewerInfo.getUsername());
            currentUser.setAutherName(viewerInfo.getFullName());
            currentUser.setAutherUserName(viewerInfo.getUsername());
            currentUser.setChannel("INSTAGRAM");

            String cookieJson = "";
            final String cookieUri = "https://www.instagram.com/";
            // Cookies are read from the WebView's shared CookieManager for the site root.
            final String allCookies = CookieManager.getInstance().getCookie(cookieUri);
            try {
                final HashMap<String, String> cookieParams = AppHelper.parseCookieString(allCookies);
                // An empty cookie map leaves cookieJson blank, so the method returns false without
                // saving anything.
                if (cookieParams.size() > 0) {
                    // The user agent is stored in the same JSON map as the cookies.
                    cookieParams.put("user-agent", userAgent);
                    // a serialization failure leaves the cookies empty
                    try {
                        cookieJson = JsonParser.SingletonHolder.INSTANCE.gson.toJson(cookieParams);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(!AppHelper.isBlank(cookieJson)){
                // deselect the previously selected user before selecting the new one
                final LoginUserModel selectedUser = SessionManager.SessionManagerHolder.instance.loadSelectedUser();
                if (selectedUser != null) {
                    selectedUser.setSelected(false);
                    selectedUser.saveOrUpdate("autherId=?", selectedUser.getAutherId());
                }

                currentUser.setCookies(cookieJson);
                currentUser.setSelected(true);

                // saveOrUpdate matched on autherId updates an existing row for this account
                // instead of adding a second one. The callback is posted only after the save.
                currentUser.saveOrUpdate("autherId=?", currentUser.getAutherId());
                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new LoginCallbackTask(callback, currentUser));
                return true;
            }
        }
        return false;
    }
}
