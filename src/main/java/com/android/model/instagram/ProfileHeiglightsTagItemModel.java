/*
 * Gson model for one highlight reel entry of a profile, used as a list element by
 * ProfileHeiglightsTagModel. Its node carries the reel id, title, typename, owner, and two
 * possible cover images. getCoverUrl turns those cover fields into one URL. It tries the cropped
 * thumbnail first, then the full cover's thumbnail_src, and ends with "" so callers never get null
 * from it.
 */
package com.android.model.instagram;

import app.common.util.AppHelper;
import com.google.gson.annotations.SerializedName;

public class ProfileHeiglightsTagItemModel {

    @SerializedName("node")
    private NodeEntityX node;

    public NodeEntityX getNode() {
        return node;
    }

    public void setNode(NodeEntityX node) {
        this.node = node;
    }

    public static class NodeEntityX {

        @SerializedName("id")
        private String id = "";
        @SerializedName("title")
        private String title = "";
        /**
         * Null when "cover_media" is missing; getCoverUrl checks for that before reading it.
         */
        @SerializedName("cover_media")
        private CoverMediaEntity coverMedia;
        /**
         * Also may be null. It is the first source getCoverUrl tries.
         */
        @SerializedName("cover_media_cropped_thumbnail")
        private CoverMediaCroppedThumbnail coverMediaCroppedThumbnail;
        @SerializedName("owner")
        private OwnerEntityX owner;
        @SerializedName("__typename")
        private String typename = "";

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public CoverMediaEntity getCoverMedia() {
            return coverMedia;
        }

        public CoverMediaCroppedThumbnail getCoverMediaCroppedThumbnail() {
            return coverMediaCroppedThumbnail;
        }

        public OwnerEntityX getOwner() {
            return owner;
        }

        public String getTypename() {
            return typename;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCoverMedia(CoverMediaEntity coverMedia) {
            this.coverMedia = coverMedia;
        }

        public void setCoverMediaCroppedThumbnail(CoverMediaCroppedThumbnail coverMediaCroppedThumbnail) {
            this.coverMediaCroppedThumbnail = coverMediaCroppedThumbnail;
        }

        public void setOwner(OwnerEntityX owner) {
            this.owner = owner;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        // Prefers the cropped thumbnail, then the cover media thumbnail, else an empty string.
        public String getCoverUrl() {
            String result = "";
            if (coverMediaCroppedThumbnail != null) {
                result = coverMediaCroppedThumbnail.getUrl();
                // A blank cropped URL, or one missing from the JSON, does not stop the search;
                // control falls through to the cover media.
                if (!AppHelper.isBlank(result)) {
                    return result;
                }
            }
            if (coverMedia != null) {
                result = coverMedia.getThumbnailSrc();
                if (!AppHelper.isBlank(result)) {
                    return result;
                }
            }
            // Returns a literal "" rather than result, so a blank value read from either source is
            // never passed back.
            return "";
        }
    }

    public static class CoverMediaEntity {

        @SerializedName("thumbnail_src")
        private String thumbnailSrc = "";

        public String getThumbnailSrc() {
            return thumbnailSrc;
        }

        public void setThumbnailSrc(String thumbnailSrc) {
            this.thumbnailSrc = thumbnailSrc;
        }
    }

    public static class CoverMediaCroppedThumbnail {

        /**
         * Unlike the other strings in this file, it has no "" default, so a missing key leaves
         * null. getCoverUrl's blank check is what keeps that null from being returned.
         */
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Owner of the reel. Every string defaults to "" when its key is missing.
     */
    public static class OwnerEntityX {

        @SerializedName("__typename")
        private String typename = "";
        @SerializedName("id")
        private String id = "";
        @SerializedName("profile_pic_url")
        private String profilePicUrl = "";
        @SerializedName("username")
        private String username = "";

        public String getTypename() {
            return typename;
        }

        public String getId() {
            return id;
        }

        public String getProfilePicUrl() {
            return profilePicUrl;
        }

        public String getUsername() {
            return username;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProfilePicUrl(String profilePicUrl) {
            this.profilePicUrl = profilePicUrl;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
