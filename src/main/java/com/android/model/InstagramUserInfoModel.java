/*
 * Models a profile reply whose main content sits at graphql.user, alongside a few top-level page
 * fields. No field in this file carries @SerializedName, so under Gson's default naming each JSON
 * key must equal the Java field name exactly; this is why the fields keep their snake_case names.
 * Every field is public and filled directly by reflection, and the getters and setters only read
 * and write them. Absent keys leave strings and objects null, booleans false and counts 0.
 */
package com.android.model;

public class InstagramUserInfoModel {


    public GraphqlBean graphql;
    /**
     * The accessors keep the underscore, as getLogging_page_id, because their names are built from
     * the field name.
     */
    public String logging_page_id;
    /**
     * Both top-level booleans default to false when the key is missing, which reads the same as an
     * explicit false.
     */
    public boolean show_follow_dialog;
    public boolean show_suggested_profiles;

    public GraphqlBean getGraphql() {
        return graphql;
    }

    public String getLogging_page_id() {
        return logging_page_id;
    }

    public boolean isShow_follow_dialog() {
        return show_follow_dialog;
    }

    public boolean isShow_suggested_profiles() {
        return show_suggested_profiles;
    }

    public void setGraphql(GraphqlBean graphql) {
        this.graphql = graphql;
    }

    public void setLogging_page_id(String logging_page_id) {
        this.logging_page_id = logging_page_id;
    }

    public void setShow_follow_dialog(boolean show_follow_dialog) {
        this.show_follow_dialog = show_follow_dialog;
    }

    public void setShow_suggested_profiles(boolean show_suggested_profiles) {
        this.show_suggested_profiles = show_suggested_profiles;
    }

    /**
     * Exists only to reach user; Gson drops any other keys in the graphql object.
     */
    public static class GraphqlBean {

        /**
         * Null when the graphql object has no user key, so getGraphql().getUser() needs two null
         * checks before its fields are read.
         */
        public UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Holds profile text, viewer-relationship flags, counts and picture URLs as flat fields.
         * No value is derived or computed here.
         */
        public static class UserBean {

            public String biography;
            /**
             * Like the other viewer-relationship booleans here (followed_by_viewer,
             * follows_viewer, has_blocked_viewer, has_requested_viewer, requested_by_viewer), this
             * one defaults to false when absent, so a missing key cannot be told apart from an
             * explicit false.
             */
            public boolean blocked_by_viewer;
            public String business_category_name;
            public boolean country_block;
            /**
             * external_url and external_url_linkshimmed are separate strings; neither is derived
             * from the other here.
             */
            public String external_url;
            public String external_url_linkshimmed;
            public boolean followed_by_viewer;
            public boolean follows_viewer;
            public String full_name;
            public boolean has_blocked_viewer;
            public boolean has_channel;
            public boolean has_requested_viewer;
            /**
             * A long count; a value that is not a whole number fails Gson's parsing instead of
             * being truncated.
             */
            public long highlight_reel_count;
            public String id;
            public boolean is_business_account;
            public boolean is_joined_recently;
            public boolean is_private;
            public boolean is_verified;
            /**
             * The two picture URLs are stored side by side with no fallback between them. If
             * profile_pic_url_hd is null, getProfile_pic_url_hd returns null, and any fallback to
             * profile_pic_url has to happen in the caller.
             */
            public String profile_pic_url;
            public String profile_pic_url_hd;
            public boolean requested_by_viewer;
            public String username;

            public String getBiography() {
                return biography;
            }

            public String getBusiness_category_name() {
                return business_category_name;
            }

            public String getExternal_url() {
                return external_url;
            }

            public String getExternal_url_linkshimmed() {
                return external_url_linkshimmed;
            }

            public String getFull_name() {
                return full_name;
            }

            public long getHighlight_reel_count() {
                return highlight_reel_count;
            }

            public String getId() {
                return id;
            }

            public String getProfile_pic_url() {
                return profile_pic_url;
            }

            public String getProfile_pic_url_hd() {
                return profile_pic_url_hd;
            }

            public String getUsername() {
                return username;
            }

            /**
             * Boolean getters prefix is to the full field name, giving names such as
             * isBlocked_by_viewer and isIs_private.
             */
            public boolean isBlocked_by_viewer() {
                return blocked_by_viewer;
            }

            public boolean isCountry_block() {
                return country_block;
            }

            public boolean isFollowed_by_viewer() {
                return followed_by_viewer;
            }

            public boolean isFollows_viewer() {
                return follows_viewer;
            }

            public boolean isHas_blocked_viewer() {
                return has_blocked_viewer;
            }

            public boolean isHas_channel() {
                return has_channel;
            }

            public boolean isHas_requested_viewer() {
                return has_requested_viewer;
            }

            public boolean isIs_business_account() {
                return is_business_account;
            }

            public boolean isIs_joined_recently() {
                return is_joined_recently;
            }

            public boolean isIs_private() {
                return is_private;
            }

            public boolean isIs_verified() {
                return is_verified;
            }

            public boolean isRequested_by_viewer() {
                return requested_by_viewer;
            }

            /**
             * Setters store the given reference as is, so passing null clears the field.
             */
            public void setBiography(String biography) {
                this.biography = biography;
            }

            public void setBlocked_by_viewer(boolean blocked_by_viewer) {
                this.blocked_by_viewer = blocked_by_viewer;
            }

            public void setBusiness_category_name(String business_category_name) {
                this.business_category_name = business_category_name;
            }

            public void setCountry_block(boolean country_block) {
                this.country_block = country_block;
            }

            public void setExternal_url(String external_url) {
                this.external_url = external_url;
            }

            public void setExternal_url_linkshimmed(String external_url_linkshimmed) {
                this.external_url_linkshimmed = external_url_linkshimmed;
            }

            public void setFollowed_by_viewer(boolean followed_by_viewer) {
                this.followed_by_viewer = followed_by_viewer;
            }

            public void setFollows_viewer(boolean follows_viewer) {
                this.follows_viewer = follows_viewer;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public void setHas_blocked_viewer(boolean has_blocked_viewer) {
                this.has_blocked_viewer = has_blocked_viewer;
            }

            public void setHas_channel(boolean has_channel) {
                this.has_channel = has_channel;
            }

            public void setHas_requested_viewer(boolean has_requested_viewer) {
                this.has_requested_viewer = has_requested_viewer;
            }

            public void setHighlight_reel_count(long highlight_reel_count) {
                this.highlight_reel_count = highlight_reel_count;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_business_account(boolean is_business_account) {
                this.is_business_account = is_business_account;
            }

            public void setIs_joined_recently(boolean is_joined_recently) {
                this.is_joined_recently = is_joined_recently;
            }

            public void setIs_private(boolean is_private) {
                this.is_private = is_private;
            }

            public void setIs_verified(boolean is_verified) {
                this.is_verified = is_verified;
            }

            public void setProfile_pic_url(String profile_pic_url) {
                this.profile_pic_url = profile_pic_url;
            }

            public void setProfile_pic_url_hd(String profile_pic_url_hd) {
                this.profile_pic_url_hd = profile_pic_url_hd;
            }

            public void setRequested_by_viewer(boolean requested_by_viewer) {
                this.requested_by_viewer = requested_by_viewer;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
