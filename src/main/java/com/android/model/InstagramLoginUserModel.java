/*
 * Gson target for a login configuration: config holds a csrf token, the viewer's id and a viewer
 * object with the signed-in account's profile fields. @SerializedName ties each field to its JSON
 * key, and the getters and setters only copy values, with no checks or defaults beyond Java's own.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

public class InstagramLoginUserModel {
    @SerializedName("config")
    public ConfigBean config;

    public ConfigBean getConfig() {
        return this.config;
    }

    public void setConfig(ConfigBean configBean) {
        this.config = configBean;
    }

    /**
     * The configuration block; any of its three fields is null when the response lacks that key.
     */
    public static class ConfigBean {
        /**
         * Kept as the raw token string taken from the csrf_token key.
         */
        @SerializedName("csrf_token")
        public String csrfToken;
        @SerializedName("viewer")
        public ViewerBean viewer;
        /**
         * Unlike the other keys this one is camelCase, so the annotation value must stay exactly
         * viewerId for Gson to fill the field.
         */
        @SerializedName("viewerId")
        public String viewerId;

        public String getCsrfToken() {
            return this.csrfToken;
        }

        public ViewerBean getViewer() {
            return this.viewer;
        }

        public String getViewerId() {
            return this.viewerId;
        }

        public void setCsrfToken(String csrfToken) {
            this.csrfToken = csrfToken;
        }

        public void setViewer(ViewerBean viewerBean) {
            this.viewer = viewerBean;
        }

        public void setViewerId(String viewerId) {
            this.viewerId = viewerId;
        }

        /**
         * Profile of the signed-in viewer; the primitive booleans read false when their keys are
         * missing.
         */
        public static class ViewerBean {
            /**
             * Typed as a String, so the badge count arrives and is returned as text, not as a
             * number.
             */
            @SerializedName("badge_count")
            public String badgeCount;
            @SerializedName("biography")
            public String biography;
            @SerializedName("full_name")
            public String fullName;
            @SerializedName("has_phone_number")
            public boolean hasPhoneNumber;
            @SerializedName("has_profile_pic")
            public boolean hasProfilePic;
            @SerializedName("id")
            public String id;
            @SerializedName("is_joined_recently")
            public boolean isJoinedRecently;
            @SerializedName("is_private")
            public boolean isPrivate;
            /**
             * Two picture addresses are kept: profilePicUrl from profile_pic_url and
             * profilePicUrlHd from profile_pic_url_hd, each filled from its own key.
             */
            @SerializedName("profile_pic_url")
            public String profilePicUrl;
            @SerializedName("profile_pic_url_hd")
            public String profilePicUrlHd;
            @SerializedName("username")
            public String username;

            public String getBadgeCount() {
                return this.badgeCount;
            }

            public String getBiography() {
                return this.biography;
            }

            public String getFullName() {
                return this.fullName;
            }

            public String getId() {
                return this.id;
            }

            public String getProfilePicUrl() {
                return this.profilePicUrl;
            }

            public String getProfilePicUrlHd() {
                return this.profilePicUrlHd;
            }

            public String getUsername() {
                return this.username;
            }

            public boolean isHasPhoneNumber() {
                return this.hasPhoneNumber;
            }

            public boolean isHasProfilePic() {
                return this.hasProfilePic;
            }

            /**
             * Getter names prefix "is" to the field name, giving isIsJoinedRecently and
             * isIsPrivate; callers depend on these exact names.
             */
            public boolean isIsJoinedRecently() {
                return this.isJoinedRecently;
            }

            public boolean isIsPrivate() {
                return this.isPrivate;
            }

            public void setBadgeCount(String badgeCount) {
                this.badgeCount = badgeCount;
            }

            public void setBiography(String biography) {
                this.biography = biography;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setHasPhoneNumber(boolean hasPhoneNumber) {
                this.hasPhoneNumber = hasPhoneNumber;
            }

            public void setHasProfilePic(boolean hasProfilePic) {
                this.hasProfilePic = hasProfilePic;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsJoinedRecently(boolean isJoinedRecently) {
                this.isJoinedRecently = isJoinedRecently;
            }

            public void setIsPrivate(boolean isPrivate) {
                this.isPrivate = isPrivate;
            }

            public void setProfilePicUrl(String profilePicUrl) {
                this.profilePicUrl = profilePicUrl;
            }

            public void setProfilePicUrlHd(String profilePicUrlHd) {
                this.profilePicUrlHd = profilePicUrlHd;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
