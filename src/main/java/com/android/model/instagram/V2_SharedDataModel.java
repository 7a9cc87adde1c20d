/*
 * Describes a page-level JSON object that Gson decodes into a tree of plain holders. The tree has
 * top-level locale and environment strings, a config block with a token and the viewer, and
 * entry_data holding lists of profile and post pages. Profile data is reached as
 * getEntryData().getProfilePage().get(i).getGraphql().getUser(), while post pages are
 * V2_PostOrIGTVModel entries in the same entry_data. The types contain no logic and share no state
 * beyond the tree itself. Every String field starts empty and every nested object starts null, so
 * each level of the walk needs a null check but omitted strings do not.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so Gson runs the field initializers below, and
 * any key the JSON omits keeps its default.
 */
public class V2_SharedDataModel {
    /**
     * The three locale strings are stored as separate raw values. Nothing here combines,
     * normalises or validates them.
     */
    @SerializedName("country_code")
    private String countryCode = "";
    @SerializedName("language_code")
    private String languageCode = "";
    @SerializedName("locale")
    private String locale = "";
    /**
     * entryData and config have no initializer, so they are null whenever the JSON lacks these
     * keys.
     */
    @SerializedName("entry_data")
    private EntryDataBean entryData;
    @SerializedName("config")
    private ConfigBean config;
    @SerializedName("hostname")
    private String hostname = "";
    @SerializedName("is_dev")
    private boolean isDev;
    /**
     * midPct is a double and cacheSchemaVersion is a long, and both are 0 when absent. Neither is
     * range-checked.
     */
    @SerializedName("mid_pct")
    private double midPct;
    @SerializedName("cache_schema_version")
    private long cacheSchemaVersion;
    @SerializedName("is_whitelisted_crawl_bot")
    private boolean isWhitelistedCrawlBot;
    @SerializedName("connection_quality_rating")
    private String connectionQualityRating = "";
    @SerializedName("deployment_stage")
    private String deploymentStage = "";
    @SerializedName("platform")
    private String platform = "";
    /**
     * nonce, deviceId, browserPushPubKey and rolloutHash are strings copied exactly as received.
     * This class never parses or checks them.
     */
    @SerializedName("nonce")
    private String nonce = "";
    @SerializedName("device_id")
    private String deviceId = "";
    @SerializedName("browser_push_pub_key")
    private String browserPushPubKey = "";
    @SerializedName("rollout_hash")
    private String rolloutHash = "";
    @SerializedName("bundle_variant")
    private String bundleVariant = "";
    @SerializedName("frontend_env")
    private String frontendEnv = "";


    /**
     * Returns the stored value unchanged. It is null only after setCountryCode(null) or when the
     * JSON value itself was null, because an explicit null replaces the empty default.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }


    /**
     * Null when the JSON had no entry_data, so check it before reading either page list.
     */
    public EntryDataBean getEntryData() {
        return entryData;
    }

    public void setEntryData(EntryDataBean entryData) {
        this.entryData = entryData;
    }

    /**
     * Each key maps to a list because the JSON groups pages in arrays. An absent key leaves its
     * list null rather than empty.
     */
    public static class EntryDataBean {
        /**
         * The Java name mProfilePage plays no part in decoding; the key ProfilePage comes from the
         * annotation.
         */
        @SerializedName("ProfilePage")
        private List<ProfilePage> mProfilePage;
        /**
         * The fields of each post page are defined by V2_PostOrIGTVModel, which this list reuses
         * directly.
         */
        @SerializedName("PostPage")
        private List<V2_PostOrIGTVModel> PostPage;

        public List<ProfilePage> getProfilePage() {
            return mProfilePage;
        }

        public void setProfilePage(List<ProfilePage> mProfilePage) {
            this.mProfilePage = mProfilePage;
        }

        public List<V2_PostOrIGTVModel> getPostPage() {
            return PostPage;
        }

        /**
         * The parameter has the same name as the field, so the this. qualifier is what makes the
         * assignment reach the field.
         */
        public void setPostPage(List<V2_PostOrIGTVModel> PostPage) {
            this.PostPage = PostPage;
        }
    }

    /**
     * One element of the ProfilePage array. Its string and flags default to empty or false, and
     * graphql, which leads to the user record, is null when missing.
     */
    public static class ProfilePage {
        @SerializedName("logging_page_id")
        private String loggingPageId = "";
        @SerializedName("show_follow_dialog")
        private boolean showFollowDialog;
        @SerializedName("show_suggested_profiles")
        private boolean showSuggestedProfiles;
        @SerializedName("show_view_shop")
        private boolean showViewShop;
        @SerializedName("graphql")
        private GraphqlBean graphql;

        public String getLoggingPageId() {
            return loggingPageId;
        }

        public void setLoggingPageId(String loggingPageId) {
            this.loggingPageId = loggingPageId;
        }

        public boolean isShowFollowDialog() {
            return showFollowDialog;
        }

        public void setShowFollowDialog(boolean showFollowDialog) {
            this.showFollowDialog = showFollowDialog;
        }

        public boolean isShowSuggestedProfiles() {
            return showSuggestedProfiles;
        }

        public void setShowSuggestedProfiles(boolean showSuggestedProfiles) {
            this.showSuggestedProfiles = showSuggestedProfiles;
        }

        public boolean isShowViewShop() {
            return showViewShop;
        }

        public void setShowViewShop(boolean showViewShop) {
            this.showViewShop = showViewShop;
        }

        /**
         * Null when the element had no graphql key, so check it before calling getUser().
         */
        public GraphqlBean getGraphql() {
            return graphql;
        }

        public void setGraphql(GraphqlBean graphql) {
            this.graphql = graphql;
        }

        /**
         * Adds one level of nesting so the Java tree mirrors the JSON path graphql.user.
         */
        public static class GraphqlBean {
            @SerializedName("user")
            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * A flat profile record. String fields default to empty, and boolean or long fields
             * default to false or 0, when their keys are missing.
             */
            public static class UserBean {

                @SerializedName("biography")
                private String biography = "";
                /**
                 * Each relation flag is a separate boolean. No pair, such as followedByViewer and
                 * followsViewer, is linked or checked for consistency here.
                 */
                @SerializedName("blocked_by_viewer")
                private boolean blockedByViewer;
                @SerializedName("country_block")
                private boolean countryBlock;
                @SerializedName("followed_by_viewer")
                private boolean followedByViewer;
                @SerializedName("follows_viewer")
                private boolean followsViewer;
                @SerializedName("full_name")
                private String fullName = "";
                @SerializedName("has_ar_effects")
                private boolean hasArEffects;
                @SerializedName("has_clips")
                private boolean hasClips;
                @SerializedName("has_guides")
                private boolean hasGuides;
                @SerializedName("has_channel")
                private boolean hasChannel;
                @SerializedName("has_blocked_viewer")
                private boolean hasBlockedViewer;
                /**
                 * A plain long count with no lower or upper bound checked here.
                 */
                @SerializedName("highlight_reel_count")
                private long highlightReelCount;
                @SerializedName("has_requested_viewer")
                private boolean hasRequestedViewer;
                /**
                 * id and fbid are held as strings, so Gson keeps the JSON text as read, and a
                 * large numeric value cannot overflow during decoding.
                 */
                @SerializedName("id")
                private String id = "";
                @SerializedName("is_business_account")
                private boolean isBusinessAccount;
                @SerializedName("is_joined_recently")
                private boolean isJoinedRecently;
                @SerializedName("is_private")
                private boolean isPrivate;
                @SerializedName("is_verified")
                private boolean isVerified;
                /**
                 * Two picture URLs are kept side by side. Nothing here chooses between them or
                 * falls back from the HD one to the standard one.
                 */
                @SerializedName("profile_pic_url")
                private String profilePicUrl = "";
                @SerializedName("profile_pic_url_hd")
                private String profilePicUrlHd = "";
                @SerializedName("requested_by_viewer")
                private boolean requestedByViewer;
                @SerializedName("restricted_by_viewer")
                private boolean restrictedByViewer;
                @SerializedName("should_show_category")
                private boolean shouldShowCategory;
                @SerializedName("username")
                private String username = "";
                @SerializedName("fbid")
                private String fbid = "";

                public String getBiography() {
                    return biography;
                }

                public void setBiography(String biography) {
                    this.biography = biography;
                }

                public boolean isBlockedByViewer() {
                    return blockedByViewer;
                }

                public void setBlockedByViewer(boolean blockedByViewer) {
                    this.blockedByViewer = blockedByViewer;
                }

                public boolean isCountryBlock() {
                    return countryBlock;
                }

                public void setCountryBlock(boolean countryBlock) {
                    this.countryBlock = countryBlock;
                }

                public boolean isFollowedByViewer() {
                    return followedByViewer;
                }

                public void setFollowedByViewer(boolean followedByViewer) {
                    this.followedByViewer = followedByViewer;
                }

                public boolean isFollowsViewer() {
                    return followsViewer;
                }

                public void setFollowsViewer(boolean followsViewer) {
                    this.followsViewer = followsViewer;
                }

                public String getFullName() {
                    return fullName;
                }

                public void setFullName(String fullName) {
                    this.fullName = fullName;
                }

                public boolean isHasArEffects() {
                    return hasArEffects;
                }

                public void setHasArEffects(boolean hasArEffects) {
                    this.hasArEffects = hasArEffects;
                }

                public boolean isHasClips() {
                    return hasClips;
                }

                public void setHasClips(boolean hasClips) {
                    this.hasClips = hasClips;
                }

                public boolean isHasGuides() {
                    return hasGuides;
                }

                public void setHasGuides(boolean hasGuides) {
                    this.hasGuides = hasGuides;
                }

                public boolean isHasChannel() {
                    return hasChannel;
                }

                public void setHasChannel(boolean hasChannel) {
                    this.hasChannel = hasChannel;
                }

                public boolean isHasBlockedViewer() {
                    return hasBlockedViewer;
                }

                public void setHasBlockedViewer(boolean hasBlockedViewer) {
                    this.hasBlockedViewer = hasBlockedViewer;
                }

                public long getHighlightReelCount() {
                    return highlightReelCount;
                }

                public void setHighlightReelCount(long highlightReelCount) {
                    this.highlightReelCount = highlightReelCount;
                }

                public boolean isHasRequestedViewer() {
                    return hasRequestedViewer;
                }

                public void setHasRequestedViewer(boolean hasRequestedViewer) {
                    this.hasRequestedViewer = hasRequestedViewer;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * The doubled is prefix comes from the field name isBusinessAccount. Callers must
                 * use these exact method names, and the JSON mapping still depends only on the
                 * annotation.
                 */
                public boolean isIsBusinessAccount() {
                    return isBusinessAccount;
                }

                public void setIsBusinessAccount(boolean isBusinessAccount) {
                    this.isBusinessAccount = isBusinessAccount;
                }

                public boolean isIsJoinedRecently() {
                    return isJoinedRecently;
                }

                public void setIsJoinedRecently(boolean isJoinedRecently) {
                    this.isJoinedRecently = isJoinedRecently;
                }

                public boolean isIsPrivate() {
                    return isPrivate;
                }

                public void setIsPrivate(boolean isPrivate) {
                    this.isPrivate = isPrivate;
                }

                public boolean isIsVerified() {
                    return isVerified;
                }

                public void setIsVerified(boolean isVerified) {
                    this.isVerified = isVerified;
                }

                public String getProfilePicUrl() {
                    return profilePicUrl;
                }

                public void setProfilePicUrl(String profilePicUrl) {
                    this.profilePicUrl = profilePicUrl;
                }

                public String getProfilePicUrlHd() {
                    return profilePicUrlHd;
                }

                public void setProfilePicUrlHd(String profilePicUrlHd) {
                    this.profilePicUrlHd = profilePicUrlHd;
                }

                public boolean isRequestedByViewer() {
                    return requestedByViewer;
                }

                public void setRequestedByViewer(boolean requestedByViewer) {
                    this.requestedByViewer = requestedByViewer;
                }

                public boolean isRestrictedByViewer() {
                    return restrictedByViewer;
                }

                public void setRestrictedByViewer(boolean restrictedByViewer) {
                    this.restrictedByViewer = restrictedByViewer;
                }

                public boolean isShouldShowCategory() {
                    return shouldShowCategory;
                }

                public void setShouldShowCategory(boolean shouldShowCategory) {
                    this.shouldShowCategory = shouldShowCategory;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getFbid() {
                    return fbid;
                }

                public void setFbid(String fbid) {
                    this.fbid = fbid;
                }
            }
        }
    }

    /**
     * The config block. viewer is a nested UserInfoModel that is null when absent, while csrfToken
     * and viewerId default to empty strings.
     */
    public static class ConfigBean {
        @SerializedName("csrf_token")
        private String csrfToken = "";
        @SerializedName("viewer")
        private UserInfoModel viewer;
        /**
         * Unlike the snake_case keys elsewhere in this file, this key is matched in camelCase,
         * exactly as spelled in the annotation.
         */
        @SerializedName("viewerId")
        private String viewerId = "";

        /**
         * Returns the token as decoded. It is empty when the key was missing, because nothing here
         * fills it in.
         */
        public String getCsrfToken() {
            return csrfToken;
        }

        public void setCsrfToken(String csrfToken) {
            this.csrfToken = csrfToken;
        }

        public UserInfoModel getViewer() {
            return viewer;
        }

        public void setViewer(UserInfoModel viewer) {
            this.viewer = viewer;
        }

        public String getViewerId() {
            return viewerId;
        }

        public void setViewerId(String viewerId) {
            this.viewerId = viewerId;
        }
    }

    /**
     * Null when the JSON had no config, so check it before reading the token or the viewer.
     */
    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public boolean isIsDev() {
        return isDev;
    }

    public void setIsDev(boolean isDev) {
        this.isDev = isDev;
    }

    /**
     * This accessor and those after it pass values straight through, with no conversion,
     * defaulting or validation.
     */
    public double getMidPct() {
        return midPct;
    }

    public void setMidPct(double midPct) {
        this.midPct = midPct;
    }

    public long getCacheSchemaVersion() {
        return cacheSchemaVersion;
    }

    public void setCacheSchemaVersion(long cacheSchemaVersion) {
        this.cacheSchemaVersion = cacheSchemaVersion;
    }

    public boolean isIsWhitelistedCrawlBot() {
        return isWhitelistedCrawlBot;
    }

    public void setIsWhitelistedCrawlBot(boolean isWhitelistedCrawlBot) {
        this.isWhitelistedCrawlBot = isWhitelistedCrawlBot;
    }

    public String getConnectionQualityRating() {
        return connectionQualityRating;
    }

    public void setConnectionQualityRating(String connectionQualityRating) {
        this.connectionQualityRating = connectionQualityRating;
    }

    public String getDeploymentStage() {
        return deploymentStage;
    }

    public void setDeploymentStage(String deploymentStage) {
        this.deploymentStage = deploymentStage;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBrowserPushPubKey() {
        return browserPushPubKey;
    }

    public void setBrowserPushPubKey(String browserPushPubKey) {
        this.browserPushPubKey = browserPushPubKey;
    }

    public String getRolloutHash() {
        return rolloutHash;
    }

    public void setRolloutHash(String rolloutHash) {
        this.rolloutHash = rolloutHash;
    }

    public String getBundleVariant() {
        return bundleVariant;
    }

    public void setBundleVariant(String bundleVariant) {
        this.bundleVariant = bundleVariant;
    }

    public String getFrontendEnv() {
        return frontendEnv;
    }

    public void setFrontendEnv(String frontendEnv) {
        this.frontendEnv = frontendEnv;
    }
}
