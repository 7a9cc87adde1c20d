/*
 * Holds a story tray reply as Gson parses it: a status string and, under the tray key, a list of
 * V2_FeedStoryTagItemModel entries. It also defines UserBean, the owner record each tray entry
 * points to, so the item class depends on this class for its user field.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class V2_FeedStoryTagModel {

    @SerializedName("status")
    private String status;
    /**
     * There is no initializer, so this stays null when the reply has no tray key. getTray returns
     * the stored list itself, not a copy.
     */
    @SerializedName("tray")
    private List<V2_FeedStoryTagItemModel> tray;

    public String getStatus() {
        return this.status;
    }

    public List<V2_FeedStoryTagItemModel> getTray() {
        return this.tray;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTray(List<V2_FeedStoryTagItemModel> tray) {
        this.tray = tray;
    }

    /**
     * Owner of one tray entry. Its strings have no defaults and come back null when their keys are
     * missing; the flags default to false and followFrictionType to 0.
     */
    public static class UserBean {
        /**
         * The pk is held as a String, so Gson stores a numeric JSON value in its text form.
         */
        @SerializedName("pk")
        private String pk;
        @SerializedName("full_name")
        private String fullName;
        @SerializedName("is_private")
        private boolean isPrivate;
        @SerializedName("profile_pic_url")
        private String profilePicUrl;
        @SerializedName("profile_pic_id")
        private String profilePicId;
        @SerializedName("is_verified")
        private boolean isVerified;
        /**
         * Kept as the raw number from follow_friction_type; nothing in this class maps it to named
         * values.
         */
        @SerializedName("follow_friction_type")
        private long followFrictionType;
        @SerializedName("username")
        private String username;

        public long getFollowFrictionType() {
            return this.followFrictionType;
        }

        public String getFullName() {
            return this.fullName;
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

        public String getUsername() {
            return this.username;
        }

        public boolean isIsPrivate() {
            return this.isPrivate;
        }

        public boolean isIsVerified() {
            return this.isVerified;
        }

        public void setFollowFrictionType(long followFrictionType) {
            this.followFrictionType = followFrictionType;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setIsPrivate(boolean isPrivate) {
            this.isPrivate = isPrivate;
        }

        public void setIsVerified(boolean isVerified) {
            this.isVerified = isVerified;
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

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
