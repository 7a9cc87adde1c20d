/*
 * Turns a fetched post page into a V2_FitModel by trying four extraction strategies in a fixed
 * order, stopping at the first that fills the model. The strategies are the escaped contextJSON
 * blob, the script or shared data read as an HtmlPostOrIGTVModel, the same sources read as a
 * V2_PostOrIGTVModel, and a bare media id. A session cookie in the response headers changes that
 * order and makes total failure raise PermissionDeniedException. The shared-data extractors come
 * from SharedDataParser, and the parsed shared data is also left in its inherited fields.
 */
package app.parsers;

import com.android.model.DownloadModel;
import com.android.model.instagram.HtmlPostOrIGTVModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.SharedDataModel;
import com.android.model.instagram.V2_FitModel;
import com.android.model.instagram.V2_PostOrIGTVModel;
import com.android.model.instagram.V2_SharedDataModel;
import com.android.model.instagram.v2_HtmlPostOrIGTVModel;

import com.google.gson.stream.MalformedJsonException;

import app.cache.request.JsonParser;
import app.cache.request.task.BaseCacheRequest;
import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.net.error.PermissionDeniedException;
import app.util.Utils;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class MediaInfoParser extends SharedDataParser {
    @Override
    public Object parse(BaseCacheRequest cacheRequest, Call netCallback, String resultString, Map responseHeaders, String url) throws MalformedJsonException {

        // The cookie only chooses the strategy order and which exception is thrown; every strategy
        // reads the same body.
        boolean hasCookie = SessionManager.hasCookie(responseHeaders);

        // Each strategy calls a setter on this model only on its success path. Because the chain
        // short-circuits, the result carries just one of model, v2 model, v4 model or media id.
        V2_FitModel fitModel = new V2_FitModel();

        // Without a cookie, contextJSON is tried first, and total failure ends in a MalformedJsonException parse
        // error.
        if(!hasCookie) {
            //先解析json
            if(!(parseContextJson(resultString, fitModel)
                    || parseHtmlPost(resultString, url, fitModel)
                    || parseV2Post(resultString, url, fitModel)
                    || parseMediaId(resultString, fitModel))) {

                if(hasCookie) {
                    throw new PermissionDeniedException();
                }

                throw new MalformedJsonException("json parse failer");
            }
        } else {
            // With a cookie the media id is tried first, and the V2 model comes before the HTML
            // post model, the reverse of the cookieless order.
            if(!(parseMediaId(resultString, fitModel)
                    || parseContextJson(resultString, fitModel)
                    || parseV2Post(resultString, url, fitModel)
                    || parseHtmlPost(resultString, url, fitModel))) {

                // In this branch the check is always true, so a cookie-bearing page that yields
                // nothing ends in PermissionDeniedException.
                if(hasCookie) {
                    throw new PermissionDeniedException();
                }

                throw new MalformedJsonException("json parse failer");
            }
        }

        return fitModel;
    }

    /**
     * Tries three sources in order, accepting a post only if its graphql or shortcode_media part
     * is non-null. First comes the additionalData script, then the first post page of the shared
     * data, and last Utils.parseDownloadModel wrapped in a new HtmlPostOrIGTVModel. Returns true
     * exactly when fitModel.setModel was called.
     */
    public final boolean parseHtmlPost(String resultString, String url,  V2_FitModel fitModel) {
        //1.先从Script标签解析
        HtmlPostOrIGTVModel alredyHapell = null;
        if(!AppHelper.isBlank(resultString)) {
            String additionalData = extractAdditionalData(resultString);
            if(!AppHelper.isBlank(additionalData)) {
                alredyHapell = JsonParser.SingletonHolder.INSTANCE.fromJson(additionalData, HtmlPostOrIGTVModel.class);
                if(alredyHapell != null) {
                    HtmlPostOrIGTVModel.GraphqlBean graphql = alredyHapell.getGraphql();
                    NodePostModel.NodeBean shortcodeMedia = alredyHapell.getShortcode_media();
                    // A post that deserialized but lacks both parts is dropped, so the shared-data
                    // sources still get a turn.
                    if (graphql == null && shortcodeMedia == null) {
                        alredyHapell = null;
                    }
                }
            }
        }

        if(alredyHapell != null) {
            fitModel.setModel(alredyHapell);
            return true;
        }

        SharedDataModel parsedSharedData = null;
        String jsonRaw = null;

        //2.从json数据解析
        if(!AppHelper.isBlank(resultString)) {
            jsonRaw = extractSharedData(resultString);

            if(!AppHelper.isBlank(jsonRaw)) {
                parsedSharedData = JsonParser.SingletonHolder.INSTANCE.fromJson(jsonRaw, SharedDataModel.class);
                // The inherited field keeps this value even when the method later returns false.
                sharedDataModel = parsedSharedData;
            }
        }


        //3.从隐藏数据解析
        if(AppHelper.isBlank(jsonRaw) && !AppHelper.isBlank(resultString)) {
            String hiddenJson = extractXigSharedData(resultString);

            if(!AppHelper.isBlank(hiddenJson)) {
                parsedSharedData = JsonParser.SingletonHolder.INSTANCE.fromJson(hiddenJson, SharedDataModel.class);
                sharedDataModel = parsedSharedData;
            }
        }



        if(parsedSharedData != null && parsedSharedData.getEntryData() != null) {
            List<HtmlPostOrIGTVModel> postPages = parsedSharedData.getEntryData().getPostPage();
            // Only the first post page is examined; later entries are ignored.
            if(postPages != null && postPages.size() > 0) {
                alredyHapell = postPages.get(0);
                if(alredyHapell != null) {
                    HtmlPostOrIGTVModel.GraphqlBean graphql = alredyHapell.getGraphql();
                    NodePostModel.NodeBean shortcodeMedia = alredyHapell.getShortcode_media();
                    if (graphql != null || shortcodeMedia != null) {
                        fitModel.setModel(alredyHapell);
                        return true;
                    }
                }
            }
        }

        // A first post page that existed but had neither graphql nor shortcode_media leaves this
        // variable non-null. In that case parseDownloadModel is skipped and false is returned.
        if(alredyHapell == null) {
            DownloadModel downloadModel = Utils.parseDownloadModel(resultString, url);
            if(downloadModel != null) {
                alredyHapell = new HtmlPostOrIGTVModel();
                alredyHapell.setDownloadModel(downloadModel);
                fitModel.setModel(alredyHapell);

                return true;
            }
        }
        return false;
    }

    /**
     * The wildcards are reluctant, so the capture ends at the first "});</script>" after the script start.
     */
    public final String extractAdditionalData(String resultString) {
        if(!AppHelper.isBlank(resultString)) {
            // Example: a page containing <script
            // type="text/javascript">window.__additionalDataLoaded('/p/x/',{"a":1});</script>
            // yields {"a":1}. The quoted first argument is skipped and group 1 runs up to the
            // closing "});</script>".
            Pattern pattern = Pattern.compile("<script[\\s]*type=\"text/javascript\">window.__additionalDataLoaded\\('[\\s\\S]*?',(\\{[\\s\\S]*?\\})\\);</script>");
            Matcher matcher = pattern.matcher(resultString);
            if(matcher.find()) {
                String rawData = matcher.group(1);
                return rawData;
            }
        }
        return null;
    }


    /**
     * Mirrors parseHtmlPost with three differences. It deserializes into V2_PostOrIGTVModel,
     * accepts a post only when getItems() is non-null, and stores shared data in
     * v2SharedDataModel. Success is recorded through setV2_model.
     */
    public final boolean parseV2Post(String resultString, String url, V2_FitModel fitModel) {
        //1.从Script标签解析
        V2_PostOrIGTVModel alredyHapell = null;
        if(!AppHelper.isBlank(resultString)) {
            String additionalData = extractAdditionalData(resultString);
            if(!AppHelper.isBlank(additionalData)) {
                alredyHapell = JsonParser.SingletonHolder.INSTANCE.fromJson(additionalData, V2_PostOrIGTVModel.class);
                if(alredyHapell != null) {
                    if(alredyHapell.getItems() == null) {
                        alredyHapell = null;
                    }
                }
            }
        }

        if(alredyHapell != null) {
            fitModel.setV2_model(alredyHapell);
            return true;
        }

        V2_SharedDataModel parsedSharedData = null;
        String jsonRaw = null;

        //2.从json数据解析
        if(!AppHelper.isBlank(resultString)) {
            jsonRaw = extractSharedData(resultString);
            if(!AppHelper.isBlank(jsonRaw)) {
                parsedSharedData = JsonParser.SingletonHolder.INSTANCE.fromJson(jsonRaw, V2_SharedDataModel.class);
                v2SharedDataModel = parsedSharedData;
            }
        }


        //3.从隐藏数据解析
        if(AppHelper.isBlank(jsonRaw) && !AppHelper.isBlank(resultString)) {
            String hiddenJson = extractXigSharedData(resultString);
            if(!AppHelper.isBlank(hiddenJson)) {
                parsedSharedData = JsonParser.SingletonHolder.INSTANCE.fromJson(hiddenJson, V2_SharedDataModel.class);
                v2SharedDataModel = parsedSharedData;
            }
        }

        if(parsedSharedData != null && parsedSharedData.getEntryData() != null) {
            List<V2_PostOrIGTVModel> postPages = parsedSharedData.getEntryData().getPostPage();

            if(postPages != null && postPages.size() > 0) {
                alredyHapell = postPages.get(0);

                if(alredyHapell != null) {
                    if(alredyHapell.getItems() != null) {
                        fitModel.setV2_model(alredyHapell);
                        return true;
                    }
                }

            }
        }

        // As in parseHtmlPost, a first post page without items keeps this variable non-null, and
        // the download-model fallback is skipped.
        if(alredyHapell == null) {
            DownloadModel downloadModel = Utils.parseDownloadModel(resultString, url);
            if(downloadModel != null) {
                alredyHapell = new V2_PostOrIGTVModel();
                alredyHapell.setDownloadModel(downloadModel);
                fitModel.setV2_model(alredyHapell);
                return true;
            }
        }

        return false;
    }

    /**
     * Accepts the first digit run found after a JSON "media_id" key or after media?id= followed by
     * a double quote. Example: "media_id":"12345" stores 12345, and href="/media?id=678" stores
     * 678. Both groups use *, so "media_id":"" matches with an empty group, which is stored and
     * counts as success.
     */
    public final boolean parseMediaId(String resultString, V2_FitModel fitModel) {
        if(!AppHelper.isBlank(resultString)) {
            Pattern pattern = Pattern.compile("\"media_id\":\"([\\d]*)\"");
            Matcher matcher = pattern.matcher(resultString);
            if(matcher.find()) {
                String mediaId = matcher.group(1);
                fitModel.setMediaId(mediaId);
                return true;
            }

            // Reached only when no "media_id" field matched anywhere in the body.
            pattern = Pattern.compile("media\\?id=([\\d]*)\"");
            matcher = pattern.matcher(resultString);
            if(matcher.find()) {
                String mediaId = matcher.group(1);
                fitModel.setMediaId(mediaId);
                return true;
            }
        }

        return false;
    }

    /**
     * 解析V4版本数据
     */
    public final boolean parseContextJson(String resultString, V2_FitModel fitModel) {
        // Captures the escaped contextJSON string, unescapes it and deserializes it as
        // v2_HtmlPostOrIGTVModel. Success means getModel() is non-null; that value becomes the fit
        // model's v4 model.
        NodePostModel.NodeBean alredyHapell = null;
        if(!AppHelper.isBlank(resultString)) {
            String contextJson = null;
            //1.从js数据中解析
            if(!AppHelper.isBlank(resultString)) {
                // The capture must be a brace-delimited string followed by }, ] or a comma. Reluctant
                // matching ends it at the first such place.
                Pattern jsMatchPattern = Pattern.compile("\"contextJSON\":[\\s]*\"(\\{[\\s\\S]*?\\})\"[\\}\\],]");
                Matcher jsMatcher = jsMatchPattern.matcher(resultString);
                if(jsMatcher.find()) {
                    contextJson = jsMatcher.group(1);
                }
            }

            if(!AppHelper.isBlank(contextJson)) {
                // The capture is still a JSON string literal, so its escapes must be undone before
                // parsing. Example: {\"a\":1} becomes {"a":1}.
                contextJson = org.apache.commons.lang3.StringEscapeUtils.unescapeJava(contextJson);
                v2_HtmlPostOrIGTVModel post = JsonParser.SingletonHolder.INSTANCE.fromJson(contextJson, v2_HtmlPostOrIGTVModel.class);
                if(post != null) {
                    alredyHapell = post.getModel();
                }
            }
        }

        if(alredyHapell != null) {
            fitModel.setV4_model(alredyHapell);
            return true;
        }
        return false;
    }
}
