package com.android.model.instagram;

import f.h.e.d0.b;

import java.util.List;

/**
 * Not Parcelable. Every String field starts as "", so an instance whose strings were never
 * assigned returns empty strings rather than null. The setters still accept null and keep it.
 * entryData and config have no initial value and stay null until set, so check them before
 * reaching into the nested beans.
 */
public class V2_SharedDataModel {
    @b("country_code")
    private String countryCode = "";
    @b("language_code")
    private String languageCode = "";
    @b("locale")
    private String locale = "";
    @b("entry_data")
    private EntryDataBean entryData;
    @b("config")
    private ConfigBean config;
    @b("hostname")
    private String hostname = "";
    /**
     * Primitive flags and numbers default to false, 0 and 0.0, so an unset value looks the same as
     * a real false or zero.
     */
    @b("is_dev")
    private boolean isDev;
    /**
     * midPct is a double, unlike the long counters. Changing it to an integer type would drop any
     * fractional part.
     */
    @b("mid_pct")
    private double midPct;
    @b("cache_schema_version")
    private long cacheSchemaVersion;
    @b("is_whitelisted_crawl_bot")
    private boolean isWhitelistedCrawlBot;
    @b("connection_quality_rating")
    private String connectionQualityRating = "";
    @b("deployment_stage")
    private String deploymentStage = "";
    @b("platform")
    private String platform = "";
    @b("nonce")
    private String nonce = "";
    @b("device_id")
    private String deviceId = "";
    @b("browser_push_pub_key")
    private String browserPushPubKey = "";
    @b("rollout_hash")
    private String rolloutHash = "";
    @b("bundle_variant")
    private String bundleVariant = "";
    @b("frontend_env")
    private String frontendEnv = "";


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


    public EntryDataBean getEntryData() {
        return entryData;
    }

    public void setEntryData(EntryDataBean entryData) {
        this.entryData = entryData;
    }

    /**
     * Both lists start null and may also be empty. Check them before taking an element, since
     * get(0) on an empty list throws IndexOutOfBoundsException.
     */
    public static class EntryDataBean {
        @b("ProfilePage")
        private List<ProfilePage> mProfilePage;
        /**
         * This field keeps a capital P while its accessors are named getPostPage and setPostPage.
         */
        @b("PostPage")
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

        public void setPostPage(List<V2_PostOrIGTVModel> PostPage) {
            this.PostPage = PostPage;
        }
    }

    /**
     * One profile entry. loggingPageId defaults to "" and the three show flags default to false.
     * graphql stays null until set, so both it and the user inside it need their own null checks.
     */
    public static class ProfilePage {
        @b("logging_page_id")
        private String loggingPageId = "";
        @b("show_follow_dialog")
        private boolean showFollowDialog;
        @b("show_suggested_profiles")
        private boolean showSuggestedProfiles;
        @b("show_view_shop")
        private boolean showViewShop;
        @b("graphql")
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

        public GraphqlBean getGraphql() {
            return graphql;
        }

        public void setGraphql(GraphqlBean graphql) {
            this.graphql = graphql;
        }

        /**
         * Holds only the user. getUser returns null when no user was assigned.
         */
        public static class GraphqlBean {
            @b("user")
            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Strings default to "", flags to false and highlightReelCount to 0. An unset user
             * therefore reads as not private, not verified, not followed and with an empty
             * username.
             */
            public static class UserBean {

                @b("biography")
                private String biography = "";
                @b("blocked_by_viewer")
                private boolean blockedByViewer;
                @b("country_block")
                private boolean countryBlock;
                @b("followed_by_viewer")
                private boolean followedByViewer;
                @b("follows_viewer")
                private boolean followsViewer;
                @b("full_name")
                private String fullName = "";
                @b("has_ar_effects")
                private boolean hasArEffects;
                @b("has_clips")
                private boolean hasClips;
                @b("has_guides")
                private boolean hasGuides;
                @b("has_channel")
                private boolean hasChannel;
                @b("has_blocked_viewer")
                private boolean hasBlockedViewer;
                @b("highlight_reel_count")
                private long highlightReelCount;
                @b("has_requested_viewer")
                private boolean hasRequestedViewer;
                /**
                 * id and fbid are Strings, not numbers. Compare them with equals rather than ==.
                 */
                @b("id")
                private String id = "";
                @b("is_business_account")
                private boolean isBusinessAccount;
                @b("is_joined_recently")
                private boolean isJoinedRecently;
                @b("is_private")
                private boolean isPrivate;
                @b("is_verified")
                private boolean isVerified;
                @b("profile_pic_url")
                private String profilePicUrl = "";
                @b("profile_pic_url_hd")
                private String profilePicUrlHd = "";
                @b("requested_by_viewer")
                private boolean requestedByViewer;
                @b("restricted_by_viewer")
                private boolean restrictedByViewer;
                @b("should_show_category")
                private boolean shouldShowCategory;
                @b("username")
                private String username = "";
                @b("fbid")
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
                 * Getters such as isIsBusinessAccount and isIsPrivate keep the field's own is
                 * prefix. Renaming one means updating every caller.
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
     * csrfToken and viewerId default to "". viewer has no default and stays null until set.
     */
    public static class ConfigBean {
        @b("csrf_token")
        private String csrfToken = "";
        @b("viewer")
        private UserInfoModel viewer;
        /**
         * viewerId is the only key in this class written in camelCase; the others use underscores.
         * Copy the key spelling exactly when adding fields.
         */
        @b("viewerId")
        private String viewerId = "";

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

    /**
     * Boolean getters follow the field names, hence isIsDev and isIsWhitelistedCrawlBot.
     */
    public boolean isIsDev() {
        return isDev;
    }

    public void setIsDev(boolean isDev) {
        this.isDev = isDev;
    }

    public double getMidPct() {
        return midPct;
    }

    public void setMidPct(double midPct) {
        this.midPct = midPct;
    }

    /**
     * cacheSchemaVersion is a long, and an unset value reads as 0.
     */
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
