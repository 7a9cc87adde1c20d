/*
 * Maps a search reply that returns two result lists side by side, hashtags and users, plus a few
 * flags and a rank token at the top level. Each list element is a small wrapper that pairs a
 * numeric position with the nested hashtag or user object, mirroring the JSON nesting. Gson fills
 * the public fields by reflection using the annotated keys and ignores any key not named here. An
 * absent list stays null rather than empty, and absent numbers and booleans take 0 and false.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstagramTopSearchModel {

    /**
     * False when the key is absent. This class never acts on the flag; it only carries it to
     * callers.
     */
    @SerializedName("clear_client_cache")
    public boolean clearClientCache;
    @SerializedName("has_more")
    public boolean hasMore;
    /**
     * Null, not an empty list, when the reply has no hashtags key; an empty JSON array gives an
     * empty list.
     */
    @SerializedName("hashtags")
    public List<HashtagsBean> hashtags;
    /**
     * Stored as the string the reply gives; nothing here parses or validates it.
     */
    @SerializedName("rank_token")
    public String rankToken;
    @SerializedName("status")
    public String status;
    /**
     * Follows the same null-versus-empty rule as hashtags. The two lists are filled independently
     * and can differ in length.
     */
    @SerializedName("users")
    public List<UsersBean> users;

    public List<HashtagsBean> getHashtags() {
        return hashtags;
    }

    public String getRankToken() {
        return rankToken;
    }

    public String getStatus() {
        return status;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public boolean isClearClientCache() {
        return clearClientCache;
    }

    public boolean isHasMore() {
        return hasMore;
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

    /**
     * One hashtag hit, with the position kept next to the hashtag object rather than inside it.
     */
    public static class HashtagsBean {
        @SerializedName("hashtag")
        public HashtagBean hashtag;
        /**
         * Taken from the JSON as is. Gson keeps array order but does not sort by this value, and
         * nothing here ties it to the element's list index.
         */
        @SerializedName("position")
        public long position;

        public HashtagBean getHashtag() {
            return hashtag;
        }

        public long getPosition() {
            return position;
        }

        public void setHashtag(HashtagBean hashtag) {
            this.hashtag = hashtag;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public static class HashtagBean {
            @SerializedName("id")
            public String id;
            /**
             * A long, so large counts parse; a fractional or non-numeric value makes Gson's
             * parsing fail with an exception instead of truncating.
             */
            @SerializedName("media_count")
            public long mediaCount;
            @SerializedName("name")
            public String name;
            @SerializedName("profile_pic_url")
            public String profilePicUrl;
            @SerializedName("search_result_subtitle")
            public String searchResultSubtitle;
            /**
             * Defaults to false when absent, so a missing key reads as not using the default
             * avatar.
             */
            @SerializedName("use_default_avatar")
            public boolean useDefaultAvatar;

            public String getId() {
                return id;
            }

            public long getMediaCount() {
                return mediaCount;
            }

            public String getName() {
                return name;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public String getSearchResultSubtitle() {
                return searchResultSubtitle;
            }

            public boolean isUseDefaultAvatar() {
                return useDefaultAvatar;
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
     * Uses the same position-plus-object shape as HashtagsBean, for user hits.
     */
    public static class UsersBean {
        @SerializedName("position")
        public long position;
        @SerializedName("user")
        public UserBean user;

        public long getPosition() {
            return position;
        }

        public UserBean getUser() {
            return user;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * This is a different class from the other UserBean classes in the package because it is
         * nested here; outside this file it is referred to as
         * InstagramTopSearchModel.UsersBean.UserBean.
         */
        public static class UserBean {
            @SerializedName("full_name")
            public String fullName;
            @SerializedName("has_anonymous_profile_picture")
            public boolean hasAnonymousProfilePicture;
            /**
             * The annotation bridges the difference between the field name and the key. The getter
             * is isIsPrivate because it prefixes is to the whole field name, and isVerified works
             * the same way.
             */
            @SerializedName("is_private")
            public boolean isPrivate;
            @SerializedName("is_verified")
            public boolean isVerified;
            /**
             * A raw long from the reply; no unit or conversion is applied here.
             */
            @SerializedName("latest_reel_media")
            public long latestReelMedia;
            @SerializedName("mutual_followers_count")
            public long mutualFollowersCount;
            /**
             * Kept as a String, so getPk returns it as text exactly as parsed.
             */
            @SerializedName("pk")
            public String pk;
            @SerializedName("profile_pic_id")
            public String profilePicId;
            @SerializedName("profile_pic_url")
            public String profilePicUrl;
            /**
             * A long rather than a boolean, so the reply's numeric value is kept whole.
             */
            @SerializedName("seen")
            public long seen;
            @SerializedName("username")
            public String username;

            public String getFullName() {
                return fullName;
            }

            public long getLatestReelMedia() {
                return latestReelMedia;
            }

            public long getMutualFollowersCount() {
                return mutualFollowersCount;
            }

            public String getPk() {
                return pk;
            }

            public String getProfilePicId() {
                return profilePicId;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public long getSeen() {
                return seen;
            }

            public String getUsername() {
                return username;
            }

            public boolean isHasAnonymousProfilePicture() {
                return hasAnonymousProfilePicture;
            }

            public boolean isIsPrivate() {
                return isPrivate;
            }

            public boolean isIsVerified() {
                return isVerified;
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
}
