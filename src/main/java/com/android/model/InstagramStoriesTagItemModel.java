/*
 * Holds one element of the edges list that InstagramStoriesTagsModel reads under
 * edge_highlight_reels. The outer object only wraps node. NodeEntityX carries an id, a title and a
 * type name, and points to two further nested objects, one for the owner and one for the cover
 * image. Gson writes the public fields directly by reflection, using the keys named in each
 * @SerializedName, so the getters and setters take no part in parsing. A key missing from the JSON
 * leaves its field null, so reaching thumbnailSrc needs node and coverMedia checked first.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

public class InstagramStoriesTagItemModel {
    /**
     * This is the only JSON key at this level, so an element without it deserializes to an object
     * whose node is null.
     */
    @SerializedName("node")
    public NodeEntityX node;

    public NodeEntityX getNode() {
        return node;
    }

    public void setNode(NodeEntityX node) {
        this.node = node;
    }

    /**
     * Being static, Gson can build this class without an instance of the outer class.
     */
    public static class NodeEntityX {
        @SerializedName("cover_media")
        public CoverMediaEntity coverMedia;
        @SerializedName("id")
        public String id;
        @SerializedName("owner")
        public OwnerEntityX owner;
        @SerializedName("title")
        public String title;
        /**
         * Bound to the key with two leading underscores; the Java field can be renamed freely as
         * long as the annotation keeps that key.
         */
        @SerializedName("__typename")
        public String typename;

        public CoverMediaEntity getCoverMedia() {
            return coverMedia;
        }

        public String getId() {
            return id;
        }

        public OwnerEntityX getOwner() {
            return owner;
        }

        public String getTitle() {
            return title;
        }

        public String getTypename() {
            return typename;
        }

        public void setCoverMedia(CoverMediaEntity coverMedia) {
            this.coverMedia = coverMedia;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOwner(OwnerEntityX owner) {
            this.owner = owner;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public static class OwnerEntityX {
            @SerializedName("id")
            public String id;
            @SerializedName("profile_pic_url")
            public String profilePicUrl;
            @SerializedName("__typename")
            public String typename;
            @SerializedName("username")
            public String username;

            public String getId() {
                return id;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public String getTypename() {
                return typename;
            }

            public String getUsername() {
                return username;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProfilePicUrl(String profilePicUrl) {
                this.profilePicUrl = profilePicUrl;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * Only thumbnail_src is mapped, and Gson skips any other keys inside cover_media.
         */
        public static class CoverMediaEntity {
            @SerializedName("thumbnail_src")
            public String thumbnailSrc;

            public String getThumbnailSrc() {
                return thumbnailSrc;
            }

            public void setThumbnailSrc(String thumbnailSrc) {
                this.thumbnailSrc = thumbnailSrc;
            }
        }
    }
}
