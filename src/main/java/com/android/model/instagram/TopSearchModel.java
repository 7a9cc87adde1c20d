/*
 * Holds the reply of a top search as Gson parses it. The outer object has paging and status fields
 * and two ranked lists: one of hashtag hits and one of user hits. Each entry in a list pairs a
 * numeric position with a nested record for the hashtag or user. Gson matches fields by their
 * @SerializedName keys, so renaming a Java field is harmless but changing a key string breaks the
 * mapping. The string fields start as empty strings and the two lists start as null, so a reply
 * that lacks a key gives "" for text but null for a list.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopSearchModel {

    @SerializedName("clear_client_cache")
    private boolean clearClientCache;
    /**
     * Stays false when the reply omits the key, because Gson leaves a primitive boolean at its
     * default.
     */
    @SerializedName("has_more")
    private boolean hasMore;
    /**
     * There is no initializer, so this is null rather than an empty list when the reply has no
     * hashtags key; getHashtags returns the stored list itself.
     */
    @SerializedName("hashtags")
    private List<HashtagsBean> hashtags;
    @SerializedName("users")
    private List<UsersBean> users;
    /**
     * Starts as an empty string so a missing rank_token reads as "" instead of null; an explicit
     * JSON null or setRankToken(null) still replaces it with null.
     */
    @SerializedName("rank_token")
    private String rankToken = "";
    @SerializedName("status")
    private String status = "";

    /**
     * One hashtag hit: position places it among the results and the nested HashtagBean carries the
     * tag's own details.
     */
    public static class HashtagsBean {

        @SerializedName("hashtag")
        private HashtagBean hashtag;
        /**
         * Stays 0 when the key is missing, which looks the same as a real position of 0.
         */
        @SerializedName("position")
        private long position;

        public HashtagBean getHashtag() {
            return this.hashtag;
        }

        public long getPosition() {
            return this.position;
        }

        public void setHashtag(HashtagBean hashtag) {
            this.hashtag = hashtag;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        /**
         * Tag details. The four string fields default to empty strings, mediaCount to 0 and
         * useDefaultAvatar to false when their keys are absent.
         */
        public static class HashtagBean {

            @SerializedName("name")
            private String name = "";
            /**
             * The id is held as a String, so Gson stores a numeric JSON id in its text form.
             */
            @SerializedName("id")
            private String id = "";
            @SerializedName("media_count")
            private long mediaCount;
            @SerializedName("profile_pic_url")
            private String profilePicUrl = "";
            @SerializedName("use_default_avatar")
            private boolean useDefaultAvatar;
            @SerializedName("search_result_subtitle")
            private String searchResultSubtitle = "";

            public String getId() {
                return this.id;
            }

            public long getMediaCount() {
                return this.mediaCount;
            }

            public String getName() {
                return this.name;
            }

            public String getProfilePicUrl() {
                return this.profilePicUrl;
            }

            public String getSearchResultSubtitle() {
                return this.searchResultSubtitle;
            }

            public boolean isUseDefaultAvatar() {
                return this.useDefaultAvatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMediaCount(long mediaCount) {
                this.mediaCount = mediaCount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProfilePicUrl(String profilePicUrl) {
                this.profilePicUrl = profilePicUrl;
            }

            public void setSearchResultSubtitle(String searchResultSubtitle) {
                this.searchResultSubtitle = searchResultSubtitle;
            }

            public void setUseDefaultAvatar(boolean useDefaultAvatar) {
                this.useDefaultAvatar = useDefaultAvatar;
            }
        }
    }

    /**
     * One user hit, shaped like HashtagsBean: a long position plus the nested UserBean record.
     */
    public static class UsersBean {

        @SerializedName("position")
        private long position;
        @SerializedName("user")
        private UserBean user;

        public long getPosition() {
            return this.position;
        }

        public UserBean getUser() {
            return this.user;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * User details for a hit. The text fields default to empty strings, and the numeric and
         * boolean fields stay 0 or false when their keys are missing.
         */
        public static class UserBean {

            @SerializedName("has_anonymous_profile_picture")
            private boolean hasAnonymousProfilePicture;
            @SerializedName("is_private")
            private boolean isPrivate;
            @SerializedName("is_verified")
            private boolean isVerified;
            @SerializedName("full_name")
            private String fullName = "";
            @SerializedName("latest_reel_media")
            private long latestReelMedia;
            @SerializedName("mutual_followers_count")
            private long mutualFollowersCount;
            /**
             * The pk is held as a String, so Gson stores a numeric JSON value in its text form.
             */
            @SerializedName("pk")
            private String pk = "";
            @SerializedName("profile_pic_id")
            private String profilePicId = "";
            @SerializedName("profile_pic_url")
            private String profilePicUrl = "";
            @SerializedName("seen")
            private long seen;
            @SerializedName("username")
            private String username = "";

            public String getFullName() {
                return this.fullName;
            }

            public long getLatestReelMedia() {
                return this.latestReelMedia;
            }

            public long getMutualFollowersCount() {
                return this.mutualFollowersCount;
            }

            public String getPk() {
                return this.pk;
            }

            public String getProfilePicId() {
                return this.profilePicId;
            }

            public String getProfilePicUrl() {
                return this.profilePicUrl;
            }

            public long getSeen() {
                return this.seen;
            }

            public String getUsername() {
                return this.username;
            }

            public boolean isHasAnonymousProfilePicture() {
                return this.hasAnonymousProfilePicture;
            }

            /**
             * The getter names repeat the is prefix of the fields, giving isIsPrivate and
             * isIsVerified; these read the is_private and is_verified keys.
             */
            public boolean isIsPrivate() {
                return this.isPrivate;
            }

            public boolean isIsVerified() {
                return this.isVerified;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setHasAnonymousProfilePicture(boolean hasAnonymousProfilePicture) {
                this.hasAnonymousProfilePicture = hasAnonymousProfilePicture;
            }

            public void setIsPrivate(boolean isPrivate) {
                this.isPrivate = isPrivate;
            }

            public void setIsVerified(boolean isVerified) {
                this.isVerified = isVerified;
            }

            public void setLatestReelMedia(long latestReelMedia) {
                this.latestReelMedia = latestReelMedia;
            }

            public void setMutualFollowersCount(long mutualFollowersCount) {
                this.mutualFollowersCount = mutualFollowersCount;
            }

            public void setPk(String pk) {
                this.pk = pk;
            }

            public void setProfilePicId(String profilePicId) {
                this.profilePicId = profilePicId;
            }

            public void setProfilePicUrl(String profilePicUrl) {
                this.profilePicUrl = profilePicUrl;
            }

            public void setSeen(long seen) {
                this.seen = seen;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }

    /**
     * Returns the stored list reference, or null if the reply had no hashtags key, so callers must
     * check for null before iterating. Changes made through the list show up in this model.
     */
    public List<HashtagsBean> getHashtags() {
        return this.hashtags;
    }

    /**
     * Returns "" instead of null when the reply omitted rank_token, unless a null was set later.
     */
    public String getRankToken() {
        return this.rankToken;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Same contract as getHashtags: the list itself, or null when the users key was absent.
     */
    public List<UsersBean> getUsers() {
        return this.users;
    }

    public boolean isClearClientCache() {
        return this.clearClientCache;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setClearClientCache(boolean clearClientCache) {
        this.clearClientCache = clearClientCache;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setHashtags(List<HashtagsBean> hashtags) {
        this.hashtags = hashtags;
    }

    public void setRankToken(String rankToken) {
        this.rankToken = rankToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }
}
