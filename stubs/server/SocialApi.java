// Local stand-in server (see LocalServer): the photo-sharing network's endpoints on www/i host,
// computed from the data set. Shapes follow the app's models (com.android.model.instagram) and parsers.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.LocalServer.Reply;

public class SocialApi {

    public final JsonObject data;
    public final String mediaHost;
    public final Map<String, JsonObject> usersByName = new LinkedHashMap<>();
    public final Map<String, JsonObject> usersById = new LinkedHashMap<>();
    /** Posts newest first. */
    public final List<JsonObject> posts = new ArrayList<>();
    public final JsonObject viewer;

    public SocialApi(JsonObject data) {
        this.data = data;
        this.mediaHost = data.get("mediaHost").getAsString();
        for (JsonElement user : data.getAsJsonArray("users")) {
            usersByName.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
            usersById.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject());
        }
        for (JsonElement post : data.getAsJsonArray("posts")) {
            posts.add(post.getAsJsonObject());
        }
        posts.sort(new ByTime("takenAt", true));
        viewer = usersByName.get(data.get("viewer").getAsString());
    }

    // ---- helpers ----

    /** Orders JSON objects by a number field. */
    public static class ByTime implements Comparator<JsonObject> {
        public final String field;
        public final boolean newestFirst;

        public ByTime(String field, boolean newestFirst) {
            this.field = field;
            this.newestFirst = newestFirst;
        }

        @Override
        public int compare(JsonObject a, JsonObject b) {
            int order = Long.compare(a.get(field).getAsLong(), b.get(field).getAsLong());
            return newestFirst ? -order : order;
        }
    }

    /** A JSON object from name/value pairs; values are JsonElement, String, Number, Boolean or null. */
    public static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value == null ? JsonNull.INSTANCE
                    : value instanceof JsonElement ? (JsonElement) value
                    : value instanceof String ? new JsonPrimitive((String) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                    : new JsonPrimitive((Number) value));
        }
        return object;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    public static String str(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }

    public static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    public static List<String> strings(JsonObject object, String name) {
        List<String> list = new ArrayList<>();
        if (object.has(name)) {
            for (JsonElement element : object.getAsJsonArray(name)) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    public static List<JsonObject> objects(JsonObject object, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (object.has(name)) {
            for (JsonElement element : object.getAsJsonArray(name)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    public String url(String key, int width, int height, boolean video) {
        return "https://" + mediaHost + "/v/" + key + "_" + width + "x" + height + (video ? ".mp4" : ".jpg");
    }

    public boolean follows(JsonObject user, JsonObject other) {
        return user != null && strings(user, "following").contains(str(other, "username"));
    }

    /** A private account's content is seen only by itself and by those who follow it. */
    public boolean visible(JsonObject owner, JsonObject me) {
        return !flag(owner, "private") || owner == me || follows(me, owner);
    }

    public List<JsonObject> postsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts) {
            if (str(post, "owner").equals(str(user, "username"))) {
                list.add(post);
            }
        }
        return list;
    }

    public JsonObject owner(JsonObject post) {
        return usersByName.get(str(post, "owner"));
    }

    public List<String> tags(JsonObject post) {
        List<String> tags = new ArrayList<>();
        Matcher matcher = Pattern.compile("#(\\w+)").matcher(str(post, "caption"));
        while (matcher.find()) {
            tags.add(matcher.group(1).toLowerCase());
        }
        return tags;
    }

    /** Names for search suggestions: usernames, full names and tags. */
    public Set<String> names() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject user : usersByName.values()) {
            names.add(str(user, "username"));
            names.add(str(user, "fullName"));
        }
        for (JsonObject post : posts) {
            names.addAll(tags(post));
        }
        return names;
    }

    /** One page of a list: from the index the cursor names, at most count entries. */
    public static class Page {
        public List<JsonObject> items = new ArrayList<>();
        public String next;

        public Page(List<JsonObject> all, String cursor, int count) {
            int from;
            try {
                from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
            } catch (NumberFormatException e) {
                from = all.size();
            }
            from = Math.max(0, from);
            int to = Math.min(all.size(), from + Math.max(count, 1));
            for (int i = Math.min(from, all.size()); i < to; i++) {
                items.add(all.get(i));
            }
            // The cursor is just the decimal index of the next entry, where the real service hands
            // out opaque cursor strings. For example, 30 entries with cursor "12" and count 12
            // give entries 12 to 23 and next "24". A cursor that is not a number starts past the
            // end, so it gives an empty page with next null.
            next = to < all.size() ? String.valueOf(to) : null;
        }

        /** A graphql edge list {count, page_info, edges[{node}]}; hidden lists show the count and no edges. */
        public JsonObject edges(int count, List<JsonObject> nodes) {
            List<JsonObject> edges = new ArrayList<>();
            for (JsonObject node : nodes) {
                edges.add(obj("node", node));
            }
            return obj("count", count,
                    "page_info", obj("has_next_page", next != null, "end_cursor", next),
                    "edges", array(edges));
        }
    }

    // ---- shapes ----

    public String picture(JsonObject user, int size) {
        return url("u" + str(user, "id"), size, size, false);
    }

    public JsonObject userSmall(JsonObject user, JsonObject me) {
        // requested_by_viewer is always false here, even for a private account, so a pending
        // follow request is never reported the way the real service reports one.
        return obj("id", str(user, "id"), "username", str(user, "username"), "full_name", str(user, "fullName"),
                "profile_pic_url", picture(user, 150), "is_private", flag(user, "private"), "is_verified", flag(user, "verified"),
                "followed_by_viewer", follows(me, user), "requested_by_viewer", false);
    }

    public JsonObject userV2(JsonObject user) {
        return obj("pk", str(user, "id"), "username", str(user, "username"), "full_name", str(user, "fullName"),
                "is_private", flag(user, "private"), "profile_pic_url", picture(user, 150), "profile_pic_id", str(user, "id") + "_" + str(user, "id"),
                "is_verified", flag(user, "verified"), "has_anonymous_profile_picture", false, "latest_reel_media", latestStory(user));
    }

    public static int width(String kind) {
        return kind.equals("photo") ? 1080 : 720;
    }

    public static int height(String kind) {
        return kind.equals("photo") ? 1080 : 1280;
    }

    /** The shape that sets a post's size: a carousel takes its first child's. */
    public static String shape(JsonObject post) {
        return str(post, "kind").equals("carousel") ? strings(post, "children").get(0) : str(post, "kind");
    }

    public JsonArray resources(String key, String kind, String srcName) {
        int w = width(kind);
        int h = height(kind);
        return array(List.of(obj(srcName, url(key, w, h, false), "config_width", w, "config_height", h),
                obj(srcName, url(key, w / 2, h / 2, false), "config_width", w / 2, "config_height", h / 2)));
    }

    /** A post (or carousel child) as a graphql node; embed pages leave out the video file. */
    public JsonObject node(JsonObject post, boolean withVideo) {
        String kind = str(post, "kind");
        String id = str(post, "id");
        boolean video = kind.equals("video") || kind.equals("reel");
        JsonObject node = obj("__typename", kind.equals("carousel") ? "GraphSidecar" : video ? "GraphVideo" : "GraphImage",
                "id", id, "shortcode", str(post, "code"), "is_video", video,
                "display_url", url(id, width(shape(post)), height(shape(post)), false),
                "display_resources", resources(id, shape(post), "src"),
                "thumbnail_src", url(id, 640, 640, false),
                "taken_at_timestamp", post.get("takenAt").getAsLong(), "comments_disabled", false,
                "edge_media_to_caption", obj("edges", array(List.of(obj("node", obj("text", str(post, "caption")))))),
                "edge_media_preview_like", obj("count", post.get("likes").getAsLong()),
                "owner", userSmall(owner(post), null));
        if (video && withVideo) {
            node.addProperty("video_url", url(id, width(kind), height(kind), true));
        }
        if (kind.equals("carousel")) {
            List<JsonObject> children = new ArrayList<>();
            List<String> kinds = strings(post, "children");
            for (int i = 0; i < kinds.size(); i++) {
                String childId = String.valueOf(Long.parseLong(id) * 10 + i + 1);
                boolean childVideo = kinds.get(i).equals("video");
                JsonObject child = obj("__typename", childVideo ? "GraphVideo" : "GraphImage", "id", childId, "is_video", childVideo,
                        "display_url", url(childId, width(kinds.get(i)), height(kinds.get(i)), false),
                        "display_resources", resources(childId, kinds.get(i), "src"));
                if (childVideo && withVideo) {
                    child.addProperty("video_url", url(childId, width(kinds.get(i)), height(kinds.get(i)), true));
                }
                children.add(obj("node", child));
            }
            node.add("edge_sidecar_to_children", obj("edges", array(children)));
        }
        return node;
    }

    public JsonObject images(String key, String kind) {
        int w = width(kind);
        int h = height(kind);
        return obj("candidates", array(List.of(obj("width", w, "height", h, "url", url(key, w, h, false)),
                obj("width", w / 2, "height", h / 2, "url", url(key, w / 2, h / 2, false)))));
    }

    public JsonArray videos(String key, String kind) {
        int w = width(kind);
        int h = height(kind);
        return array(List.of(obj("type", 101, "width", w, "height", h, "url", url(key, w, h, true), "id", key + "v")));
    }

    /** A post as an api/v1 media item (media_type 1 photo, 2 video, 8 carousel). */
    public JsonObject item(JsonObject post, JsonObject me) {
        String kind = str(post, "kind");
        String id = str(post, "id");
        JsonObject user = owner(post);
        String mediaId = id + "_" + str(user, "id");
        int type = kind.equals("carousel") ? 8 : kind.equals("photo") ? 1 : 2;
        JsonObject item = obj("taken_at", post.get("takenAt").getAsLong(), "pk", id, "id", mediaId, "code", str(post, "code"),
                "media_type", type, "product_type", kind.equals("reel") ? "clips" : kind.equals("carousel") ? "carousel_container" : "feed",
                "original_width", width(shape(post)), "original_height", height(shape(post)),
                "like_count", post.get("likes").getAsLong(), "comment_count", post.get("comments").getAsLong(),
                "has_liked", false, "photo_of_you", me != null && strings(post, "usertags").contains(str(me, "username")),
                "can_viewer_save", true, "can_viewer_reshare", true, "user", userV2(user),
                "caption", obj("pk", id + "1", "user_id", str(user, "id"), "text", str(post, "caption"), "type", 1,
                        "created_at", post.get("takenAt").getAsLong(), "created_at_utc", post.get("takenAt").getAsLong(),
                        "content_type", "comment", "status", "Active", "media_id", Long.parseLong(id)));
        if (type == 8) {
            List<JsonObject> children = new ArrayList<>();
            List<String> kinds = strings(post, "children");
            for (int i = 0; i < kinds.size(); i++) {
                String childId = String.valueOf(Long.parseLong(id) * 10 + i + 1);
                JsonObject child = obj("id", childId + "_" + str(user, "id"), "pk", childId, "carousel_parent_id", mediaId,
                        "media_type", kinds.get(i).equals("video") ? 2 : 1,
                        "original_width", width(kinds.get(i)), "original_height", height(kinds.get(i)),
                        "image_versions2", images(childId, kinds.get(i)));
                if (kinds.get(i).equals("video")) {
                    child.add("video_versions", videos(childId, kinds.get(i)));
                    // A carousel's video child always reports 6.0 seconds, a whole video 12.0 and
                    // a story video 5.0. These are fixed values, not the length of any real media.
                    child.addProperty("video_duration", 6.0);
                }
                children.add(child);
            }
            item.addProperty("carousel_media_count", children.size());
            item.add("carousel_media", array(children));
        } else {
            item.add("image_versions2", images(id, kind));
            if (type == 2) {
                item.add("video_versions", videos(id, kind));
                item.addProperty("video_duration", 12.0);
            }
        }
        return item;
    }

    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Stories are dated back from now by hoursAgo, so they stay inside their 24 hours. */
    public long storyTime(JsonObject story) {
        // Story times are not stored but worked out from the clock on every call. A story with
        // hoursAgo 3 is always three hours old, so it never expires as a real story would. Two
        // calls in the same request can differ by a second.
        return now() - story.get("hoursAgo").getAsLong() * 3600;
    }

    public long latestStory(JsonObject user) {
        long latest = 0;
        for (JsonObject story : objects(user, "stories")) {
            latest = Math.max(latest, storyTime(story));
        }
        return latest;
    }

    public JsonObject storyItem(JsonObject story, long takenAt, JsonObject user) {
        String id = str(story, "id");
        String kind = str(story, "kind");
        boolean video = kind.equals("video");
        JsonObject item = obj("__typename", video ? "GraphStoryVideo" : "GraphStoryImage", "id", id,
                "display_url", url(id, 720, 1280, false), "display_resources", resources(id, "story", "src"),
                "taken_at_timestamp", takenAt, "expiring_at_timestamp", takenAt + 86400, "is_video", video,
                "tracking_token", "", "owner", obj("id", str(user, "id"), "username", str(user, "username"), "profile_pic_url", picture(user, 150)));
        if (video) {
            item.addProperty("video_duration", 5.0);
            item.add("video_resources", array(List.of(obj("src", url(id, 720, 1280, true), "mime_type", "video/mp4",
                    "profile", "BASELINE", "config_width", 720, "config_height", 1280))));
        }
        return item;
    }

    public JsonObject reelOwner(JsonObject user) {
        return obj("__typename", "GraphUser", "id", str(user, "id"), "profile_pic_url", picture(user, 150), "username", str(user, "username"));
    }

    /** A user's current stories as one reels_media entry. */
    public JsonObject userReel(JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject story : objects(user, "stories")) {
            items.add(storyItem(story, storyTime(story), user));
        }
        items.sort(new ByTime("taken_at_timestamp", false));
        return obj("__typename", "GraphReel", "id", str(user, "id"), "latest_reel_media", latestStory(user),
                "expiring_at", latestStory(user) + 86400, "seen", 0, "owner", reelOwner(user), "items", array(items));
    }

    // ---- requests ----

    public static Reply loginRequired() {
        return Reply.json(401, obj("message", "Please wait a few minutes before you try again.", "require_login", true, "status", "fail"));
    }

    public static Reply ok(JsonObject body) {
        body.addProperty("status", "ok");
        return Reply.json(200, body);
    }

    public static Reply html(int code, String body) {
        return Reply.text(code, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
    }

    public Reply handle(String method, String path, Map<String, String> query, Map<String, String> form, boolean signedIn) {
        JsonObject me = signedIn ? viewer : null;
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        // post pages: /p/CODE/, /reel/CODE/, /tv/CODE/, /USER/p/CODE/, each with an optional embed/captioned/
        boolean embed = parts.size() > 2 && parts.get(parts.size() - 2).equals("embed") && parts.get(parts.size() - 1).equals("captioned");
        List<String> post = embed ? parts.subList(0, parts.size() - 2) : parts;
        if (post.size() >= 2 && post.get(post.size() - 2).matches("p|reel|reels|tv")) {
            return postPage(post.get(post.size() - 1), embed, me);
        }
        if (parts.size() == 2 && parts.get(0).equals("s")) {
            // share link of a highlight: /s/<base64 of "highlight:ID"> moves to the highlight page
            try {
                String target = new String(Base64.getUrlDecoder().decode(parts.get(1)), StandardCharsets.UTF_8);
                if (target.matches("highlight:\\d+")) {
                    return Reply.redirect("https://www.instagram.com/stories/highlights/" + target.substring(10) + "/");
                }
            } catch (IllegalArgumentException e) {
                // not base64: no such link
            }
            return Reply.notFound();
        }
        boolean known = path.equals("/graphql/query/") || path.equals("/web/search/topsearch/") || path.startsWith("/api/v1/")
                || (parts.size() == 3 && parts.get(0).equals("stories") && parts.get(1).equals("highlights"));
        if (!known) {
            return Reply.notFound();
        }
        if (me == null) {
            return loginRequired();
        }
        if (path.equals("/graphql/query/")) {
            JsonObject variables = query.containsKey("variables") ? new Gson().fromJson(query.get("variables"), JsonObject.class) : new JsonObject();
            return graphql(query.containsKey("query_hash") ? query.get("query_hash") : "", variables, me);
        }
        if (path.equals("/web/search/topsearch/")) {
            return topSearch(query.containsKey("query") ? query.get("query") : "", me);
        }
        if (parts.size() == 3 && parts.get(0).equals("stories")) {
            return highlightPage(parts.get(2), me);
        }
        if (path.equals("/api/v1/users/web_profile_info/")) {
            return profile(usersByName.get(query.get("username")), me);
        }
        if (path.equals("/api/v1/feed/saved/posts/")) {
            return saved(query.get("max_id"), me);
        }
        if (path.equals("/api/v1/clips/user/") && method.equals("POST")) {
            return clips(form, me);
        }
        if (path.equals("/api/v1/feed/reels_tray/")) {
            return reelsTray(me);
        }
        if (parts.size() == 5 && parts.get(2).equals("media") && parts.get(4).equals("info")) {
            return mediaInfo(parts.get(3).replaceAll("_.*", ""), me);
        }
        return Reply.json(404, obj("message", "Page not found", "status", "fail"));
    }

    public static String var(JsonObject variables, String name) {
        return variables.has(name) && !variables.get(name).isJsonNull() ? variables.get(name).getAsString() : null;
    }

    public static int count(JsonObject variables, String name) {
        return variables.has(name) ? variables.get(name).getAsInt() : 12;
    }

    public Reply graphql(String hash, JsonObject variables, JsonObject me) {
        JsonObject user = usersById.get(String.valueOf(var(variables, variables.has("user_id") ? "user_id" : "id")));
        switch (hash) {
            case "003056d32c2554def87228bc3fd9668a": // profile posts {id, first, after}
                return userEdge(user, "edge_owner_to_timeline_media", user == null ? null : postsOf(user), variables, me);
            case "31fe64d9463cbbe58319dced405c6206": { // tagged posts {id, first, after}
                List<JsonObject> tagged = new ArrayList<>();
                for (JsonObject post : posts) {
                    if (user != null && strings(post, "usertags").contains(str(user, "username")) && visible(owner(post), me)) {
                        tagged.add(post);
                    }
                }
                return userEdge(user, "edge_user_to_photos_of_you", tagged, variables, me);
            }
            case "3dec7e2c57367ef3da3d987d89f9dbc8": // following {id, first, after}
                return userEdge(user, "edge_follow", null, variables, me);
            case "b1245d9d251dff47d91080fbdd6b274a": { // home timeline {fetch_media_item_count, fetch_media_item_cursor}
                List<JsonObject> timeline = new ArrayList<>();
                for (JsonObject post : posts) {
                    if (owner(post) == me || follows(me, owner(post))) {
                        timeline.add(post);
                    }
                }
                Page page = new Page(timeline, var(variables, "fetch_media_item_cursor"), count(variables, "fetch_media_item_count"));
                List<JsonObject> nodes = new ArrayList<>();
                for (JsonObject post : page.items) {
                    nodes.add(node(post, true));
                }
                JsonObject edges = page.edges(timeline.size(), nodes);
                edges.remove("count");
                return ok(obj("data", obj("user", obj("id", str(me, "id"), "username", str(me, "username"),
                        "profile_pic_url", picture(me, 150), "edge_web_feed_timeline", edges))));
            }
            case "45246d3fe16ccc6577e0bd297a5db1ab": { // stories {reel_ids: [...]}
                List<JsonObject> reels = new ArrayList<>();
                for (JsonElement id : variables.has("reel_ids") ? variables.getAsJsonArray("reel_ids") : new JsonArray()) {
                    JsonObject owner = usersById.get(id.getAsString());
                    if (owner != null && owner.has("stories") && visible(owner, me)) {
                        reels.add(userReel(owner));
                    }
                }
                return ok(obj("data", obj("reels_media", array(reels))));
            }
            case "1ae3f0bfeb29b11f7e5e842f9e9e1c85": { // highlight stories {highlight_reel_ids: [...]}
                List<JsonObject> reels = new ArrayList<>();
                for (JsonElement id : variables.has("highlight_reel_ids") ? variables.getAsJsonArray("highlight_reel_ids") : new JsonArray()) {
                    for (JsonObject owner : usersById.values()) {
                        for (JsonObject highlight : objects(owner, "highlights")) {
                            if (str(highlight, "id").equals(id.getAsString()) && visible(owner, me)) {
                                List<JsonObject> items = new ArrayList<>();
                                long latest = 0;
                                for (JsonObject story : objects(highlight, "items")) {
                                    items.add(storyItem(story, story.get("takenAt").getAsLong(), owner));
                                    latest = Math.max(latest, story.get("takenAt").getAsLong());
                                }
                                reels.add(obj("__typename", "GraphHighlightReel", "id", str(highlight, "id"), "latest_reel_media", latest,
                                        "expiring_at", 0, "seen", 0, "owner", reelOwner(owner), "items", array(items)));
                            }
                        }
                    }
                }
                return ok(obj("data", obj("reels_media", array(reels))));
            }
            case "d4d88dc1500312af6f937f7b804c68c3": { // highlight tray {user_id}
                if (user == null) {
                    return ok(obj("data", obj("user", null)));
                }
                List<JsonObject> edges = new ArrayList<>();
                for (JsonObject highlight : visible(user, me) ? objects(user, "highlights") : new ArrayList<JsonObject>()) {
                    JsonObject first = objects(highlight, "items").get(0);
                    edges.add(obj("node", obj("__typename", "GraphHighlightReel", "id", str(highlight, "id"), "title", str(highlight, "title"),
                            "cover_media", obj("thumbnail_src", url(str(first, "id"), 640, 640, false)),
                            "cover_media_cropped_thumbnail", obj("url", url(str(first, "id"), 150, 150, false)),
                            "owner", reelOwner(user))));
                }
                return ok(obj("data", obj("user", obj("edge_highlight_reels", obj("edges", array(edges))))));
            }
            case "9b498c08113f1e09617a1703c22b2f32": { // hashtag {tag_name, first, after}
                String tag = String.valueOf(var(variables, "tag_name")).toLowerCase();
                List<JsonObject> tagged = new ArrayList<>();
                boolean exists = false;
                for (JsonObject post : posts) {
                    if (tags(post).contains(tag)) {
                        exists = true;
                        if (visible(owner(post), me)) {
                            tagged.add(post);
                        }
                    }
                }
                if (!exists) {
                    return ok(obj("data", obj("hashtag", null)));
                }
                Page page = new Page(tagged, var(variables, "after"), count(variables, "first"));
                List<JsonObject> nodes = new ArrayList<>();
                for (JsonObject post : page.items) {
                    nodes.add(node(post, true));
                }
                // top posts: the most liked one
                JsonObject best = null;
                for (JsonObject post : tagged) {
                    if (best == null || post.get("likes").getAsLong() > best.get("likes").getAsLong()) {
                        best = post;
                    }
                }
                List<JsonObject> top = new ArrayList<>();
                if (best != null) {
                    top.add(obj("node", node(best, true)));
                }
                return ok(obj("data", obj("hashtag", obj("id", String.valueOf(Math.abs(tag.hashCode())), "name", tag,
                        "profile_pic_url", tagged.isEmpty() ? "" : url(str(tagged.get(0), "id"), 150, 150, false),
                        "allow_following", true, "is_following", false, "is_top_media_only", false,
                        "edge_hashtag_to_media", page.edges(tagged.size(), nodes),
                        "edge_hashtag_to_top_posts", obj("edges", array(top))))));
            }
            default:
                return Reply.json(400, obj("message", "invalid query_hash", "status", "fail"));
        }
    }

    /**
     * data.user.EDGE for a user of the data set: its posts (nodes) or, for posts == null, its
     * following list. An unknown id gives user null; a private account the viewer does not follow
     * gives the count and no edges.
     */
    public Reply userEdge(JsonObject user, String edgeName, List<JsonObject> list, JsonObject variables, JsonObject me) {
        if (user == null) {
            return ok(obj("data", obj("user", null)));
        }
        List<JsonObject> all = new ArrayList<>();
        if (list != null) {
            all.addAll(list);
        } else {
            for (String name : strings(user, "following")) {
                all.add(usersByName.get(name));
            }
        }
        Page page = new Page(visible(user, me) ? all : new ArrayList<JsonObject>(), var(variables, "after"), count(variables, "first"));
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonObject entry : page.items) {
            nodes.add(list != null ? node(entry, true) : userSmall(entry, me));
        }
        return ok(obj("data", obj("user", obj(edgeName, page.edges(all.size(), nodes)))));
    }

    public Reply topSearch(String query, JsonObject me) {
        String q = query.toLowerCase().trim();
        boolean tagsOnly = q.startsWith("#");
        q = q.replaceFirst("^#", "");
        List<JsonObject> users = new ArrayList<>();
        if (!tagsOnly && !q.isEmpty()) {
            for (JsonObject user : usersByName.values()) {
                if (str(user, "username").contains(q) || str(user, "fullName").toLowerCase().contains(q)) {
                    JsonObject found = userV2(user);
                    found.addProperty("mutual_followers_count", 0);
                    found.addProperty("seen", 0);
                    users.add(obj("position", users.size(), "user", found));
                }
            }
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject post : posts) {
            for (String tag : tags(post)) {
                if (!q.isEmpty() && tag.contains(q)) {
                    counts.put(tag, counts.containsKey(tag) ? counts.get(tag) + 1 : 1);
                }
            }
        }
        List<JsonObject> hashtags = new ArrayList<>();
        for (Map.Entry<String, Integer> tag : counts.entrySet()) {
            hashtags.add(obj("position", users.size() + hashtags.size(), "hashtag", obj("name", tag.getKey(),
                    "id", String.valueOf(Math.abs(tag.getKey().hashCode())), "media_count", tag.getValue(), "profile_pic_url", "",
                    "use_default_avatar", true, "search_result_subtitle", tag.getValue() + " posts")));
        }
        // places is always empty, has_more is always false and rank_token is the fixed "0.5", so
        // search here never pages and never returns places.
        return ok(obj("users", array(users), "hashtags", array(hashtags), "places", new JsonArray(),
                "has_more", false, "rank_token", "0.5", "clear_client_cache", false));
    }

    public Reply profile(JsonObject user, JsonObject me) {
        if (user == null) {
            return Reply.json(404, obj());
        }
        int followers = 0;
        for (JsonObject other : usersByName.values()) {
            followers += follows(other, user) ? 1 : 0;
        }
        return ok(obj("data", obj("user", obj("id", str(user, "id"), "username", str(user, "username"), "full_name", str(user, "fullName"),
                "biography", str(user, "biography"), "profile_pic_url", picture(user, 150), "profile_pic_url_hd", picture(user, 320),
                "has_profile_pic", true, "is_private", flag(user, "private"), "is_verified", flag(user, "verified"),
                "is_joined_recently", false, "is_professional_account", false, "should_show_category", false,
                "fbid", "1784" + str(user, "id"), "highlight_reel_count", objects(user, "highlights").size(),
                "followed_by_viewer", follows(me, user), "follows_viewer", follows(user, me),
                "edge_followed_by", obj("count", followers), "edge_follow", obj("count", strings(user, "following").size()),
                "edge_owner_to_timeline_media", obj("count", postsOf(user).size())))));
    }

    public Reply saved(String maxId, JsonObject me) {
        List<JsonObject> saved = new ArrayList<>();
        for (String code : strings(me, "saved")) {
            for (JsonObject post : posts) {
                if (str(post, "code").equals(code) && visible(owner(post), me)) {
                    saved.add(post);
                }
            }
        }
        Page page = new Page(saved, maxId, data.get("savedPageSize").getAsInt());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject post : page.items) {
            items.add(obj("media", item(post, me)));
        }
        return ok(obj("items", array(items), "num_results", items.size(), "more_available", page.next != null,
                "next_max_id", page.next, "auto_load_more_enabled", true));
    }

    /** Reels of a user, with its feed videos when include_feed_video is true. */
    public Reply clips(Map<String, String> form, JsonObject me) {
        JsonObject user = usersById.get(form.get("target_user_id"));
        List<JsonObject> clips = new ArrayList<>();
        if (user != null && visible(user, me)) {
            for (JsonObject post : postsOf(user)) {
                if (str(post, "kind").equals("reel") || (str(post, "kind").equals("video") && "true".equals(form.get("include_feed_video")))) {
                    clips.add(post);
                }
            }
        }
        int size;
        try {
            size = Integer.parseInt(form.get("page_size"));
        } catch (NumberFormatException e) {
            size = 12;
        }
        Page page = new Page(clips, form.get("max_id"), size);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject post : page.items) {
            items.add(obj("media", item(post, me)));
        }
        return ok(obj("items", array(items), "paging_info", obj("max_id", page.next, "more_available", page.next != null)));
    }

    public Reply reelsTray(JsonObject me) {
        List<JsonObject> tray = new ArrayList<>();
        for (JsonObject user : usersByName.values()) {
            if ((user == me || follows(me, user)) && user.has("stories")) {
                boolean hasVideo = false;
                for (JsonObject story : objects(user, "stories")) {
                    hasVideo |= str(story, "kind").equals("video");
                }
                // seen is always 0, so every tray entry looks unwatched no matter how often it is
                // fetched. can_reply and can_reshare are always true, unlike the real tray, which
                // follows each account's settings.
                tray.add(obj("id", str(user, "id"), "latest_reel_media", latestStory(user), "expiring_at", latestStory(user) + 86400,
                        "seen", 0, "can_reply", true, "can_reshare", true, "reel_type", "user_reel", "ranked_position", tray.size() + 1,
                        "seen_ranked_position", tray.size() + 1, "muted", false, "media_count", objects(user, "stories").size(),
                        "has_video", hasVideo, "user", userV2(user)));
            }
        }
        return ok(obj("tray", array(tray)));
    }

    public Reply mediaInfo(String id, JsonObject me) {
        for (JsonObject post : posts) {
            if (str(post, "id").equals(id) && visible(owner(post), me)) {
                return ok(obj("items", array(List.of(item(post, me))), "num_results", 1, "more_available", false, "auto_load_more_enabled", false));
            }
        }
        return Reply.json(400, obj("message", "Media not found or unavailable", "status", "fail"));
    }

    /**
     * The post page names the media id ("media_id":"..."); the embed page carries the post as
     * contextJSON without the video file. A private post the requester may not see is a page
     * without either; an unknown code is 404.
     */
    public Reply postPage(String code, boolean embed, JsonObject me) {
        for (JsonObject post : posts) {
            if (str(post, "code").equals(code)) {
                String author = "<a href=\"https://www.instagram.com/" + str(post, "owner") + "/\">" + str(post, "owner") + "</a>";
                if (!visible(owner(post), me)) {
                    return html(200, author + "<p>This account is private.</p>");
                }
                if (embed) {
                    JsonObject context = obj("context", obj("media", node(post, false), "is_igtv", false, "show_igtv_ctas", false,
                            "comments_count", post.get("comments").getAsInt(), "collapsed", true));
                    return html(200, author + "<img src=\"" + url(str(post, "id"), 640, 640, false) + "\">"
                            + "<script>window.__embed = {\"contextJSON\":" + new Gson().toJson(context.toString()) + "};</script>");
                }
                return html(200, author + "<script type=\"application/json\">{\"media_id\":\"" + str(post, "id")
                        + "\",\"shortcode\":\"" + code + "\"}</script>");
            }
        }
        return Reply.notFound();
    }

    public Reply highlightPage(String id, JsonObject me) {
        for (JsonObject owner : usersById.values()) {
            for (JsonObject highlight : objects(owner, "highlights")) {
                if (str(highlight, "id").equals(id)) {
                    return html(200, "<h1>" + str(highlight, "title") + "</h1><a href=\"https://www.instagram.com/" + str(owner, "username") + "/\">"
                            + str(owner, "username") + "</a>");
                }
            }
        }
        return Reply.notFound();
    }
}
