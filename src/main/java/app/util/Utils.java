/*
 * Builds a one-item download from a post's embed page using regular expressions, with no JSON
 * parsing. The first EmbeddedMediaImage tag gives the photo, and a "video_url" value anywhere in
 * the page turns the post into a video. The owner's name, the owner's picture and the caption fill
 * in the rest. The values go to DownloadHelper, first to fill the object list and then to build
 * the model. Any missing required part, or any exception along the way, ends in null.
 */
package app.util;

import android.net.Uri;
import android.text.Html;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.util.AppHelper;
import app.download.util.DownloadHelper;
import app.download.util.callback.MediaParser;

/**
 * Last fallback of the post page parser: reads a post's embed page as plain HTML.
 */
public class Utils {

    /**
     * Matches the whole img tag. SRC then runs only on that tag's text, so the src of any other
     * image on the page is never taken.
     */
    public static final Pattern EMBED_IMAGE = Pattern.compile("<img[^>]*class=\"EmbeddedMediaImage\"[^>]*>");
    public static final Pattern SRC = Pattern.compile("\\ssrc=\"([^\"]+)\"");
    /**
     * The address sits inside a JSON string in the page, so it still carries JSON escapes; these
     * are undone only when a match is found.
     */
    public static final Pattern VIDEO_URL = Pattern.compile("\"video_url\":\"([^\"]+)\"");
    public static final Pattern USERNAME = Pattern.compile("class=\"UsernameText\"[^>]*>([^<]+)<");
    public static final Pattern AVATAR = Pattern.compile("class=\"Avatar[^\"]*\"[^>]*>\\s*<img[^>]*\\ssrc=\"([^\"]+)\"");
    /**
     * [\s\S] with a lazy quantifier spans newlines and stops at the first CaptionComments div
     * after the caption.
     */
    public static final Pattern CAPTION = Pattern.compile("<div class=\"Caption\">([\\s\\S]*?)<div class=\"CaptionComments\">");
    /**
     * The caption starts with the owner's name as a link, which is removed before the caption
     * becomes the title.
     */
    public static final Pattern CAPTION_USERNAME = Pattern.compile("<a[^>]*class=\"CaptionUsername\"[^>]*>[^<]*</a>");

    /**
     * Builds a one-item download from the embed page of a post: the embedded image, or the video
     * when the page carries its address, with the owner's name and picture and the caption. Gives
     * null when the page has no embedded image or no owner name.
     */
    public static DownloadModel parseDownloadModel(String html, String url) {
        if (AppHelper.isBlank(html)) {
            return null;
        }
        try {
            Matcher imageTag = EMBED_IMAGE.matcher(html);
            // The image is required even for a video post, because its src also serves as the
            // cover address passed to the builder.
            if (!imageTag.find()) {
                return null;
            }
            String photoUrl = group(SRC, imageTag.group());
            String username = group(USERNAME, html);
            if (AppHelper.isBlank(photoUrl) || AppHelper.isBlank(username)) {
                return null;
            }
            // Attribute values keep their HTML entities; for example "a.jpg?x=1&amp;y=2" becomes
            // "a.jpg?x=1&y=2".
            photoUrl = Html.fromHtml(photoUrl).toString();
            username = username.trim();
            String videoUrl = group(VIDEO_URL, html);
            boolean isVideo = !AppHelper.isBlank(videoUrl);
            if (isVideo) {
                videoUrl = org.apache.commons.lang3.StringEscapeUtils.unescapeJava(videoUrl);
            }
            String avatarUrl = group(AVATAR, html);
            if (!AppHelper.isBlank(avatarUrl)) {
                avatarUrl = Html.fromHtml(avatarUrl).toString();
            }
            String title = "";
            String caption = group(CAPTION, html);
            if (!AppHelper.isBlank(caption)) {
                title = Html.fromHtml(CAPTION_USERNAME.matcher(caption).replaceFirst("")).toString().trim();
            }

            // The shortcode is the path segment after the post type, e.g. "abc" in /p/abc/.
            List<String> segments = Uri.parse(url).getPathSegments();
            // For "/p/abc/" the segments are [p, abc], which gives "abc". A one-segment path gives
            // that segment. An empty path throws, and the catch below turns that into null.
            String shortcode = segments.size() > 1 ? segments.get(1) : segments.get(0);
            // Seconds, not milliseconds. The same value goes to both the objects and the model.
            long time = new Date().getTime() / 1000;

            // The embed page yields only the username, so it also serves as the display name and
            // the id.
            DownloadUserModel user = new DownloadUserModel();
            user.setAutherName(username);
            user.setAutherUserName(username);
            user.setAutherId(username);
            user.setAutherIcon(avatarUrl);
            user.setAutherLink("https://www.instagram.com/" + username + "/");

            ArrayList<DownloadObjectModel> objects = new ArrayList<>();
            DownloadHelper.DownloadHelperHolder.instance.addDownloadObjects(objects, -1, isVideo, videoUrl, photoUrl, shortcode, time);
            return DownloadHelper.DownloadHelperHolder.instance.buildDownloadModel(-1, url, photoUrl, isVideo,
                    MediaParser.buildFileName(url, shortcode), title, objects, user, 1, isVideo ? 2 : 1, time);
        } catch (Exception e) {
            // A parse failure is printed, and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns capture group 1 of the first match, or null when nothing matches. Callers therefore
     * test the result with isBlank before using it.
     */
    public static String group(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
