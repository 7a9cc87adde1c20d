/*
 * Maps a large page-state JSON object when read with Gson. It holds locale and environment
 * strings, flags and numbers at the top level, a config block with the token and viewer, and
 * entry_data with lists of post and profile page objects. A profile's user record is reached
 * through getEntryData().getProfilePage(), an index into that list, then getGraphql().getUser().
 * Each step can be null, or the list empty, when the JSON lacks that part. The types only hold
 * values; none validates, converts or links fields to one another.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedDataModel {

  /**
   * String fields start as "" so that an absent key reads as an empty string rather than null; a
   * key present in the JSON overrides the default.
   */
  @SerializedName("country_code")
  private String countryCode = "";
  @SerializedName("language_code")
  private String languageCode = "";
  @SerializedName("locale")
  private String locale = "";
  /**
   * Left null when entry_data is absent, unlike the string fields, so callers must check it before
   * calling getPostPage or getProfilePage.
   */
  @SerializedName("entry_data")
  private EntryDataBean entryData;
  @SerializedName("hostname")
  private String hostname = "";
  @SerializedName("connection_quality_rating")
  private String connectionQualityRating = "";
  /**
   * Primitive flags start false and numbers 0 when their keys are missing, so a false or 0 here
   * cannot tell an absent key from a value sent as false or 0.
   */
  @SerializedName("is_dev")
  private boolean isDev;
  @SerializedName("rollout_hash")
  private String rolloutHash = "";
  @SerializedName("bundle_variant")
  private String bundleVariant = "";
  @SerializedName("frontend_env")
  private String frontendEnv = "";
  @SerializedName("cache_schema_version")
  private long cacheSchemaVersion;
  @SerializedName("is_whitelisted_crawl_bot")
  private boolean isWhitelistedCrawlBot;
  @SerializedName("deployment_stage")
  private String deploymentStage = "";
  @SerializedName("platform")
  private String platform = "";
  /**
   * Stored as a double exactly as read; nothing in the class checks its range.
   */
  @SerializedName("mid_pct")
  private double midPct;
  @SerializedName("nonce")
  private String nonce = "";
  @SerializedName("device_id")
  private String deviceId = "";
  @SerializedName("browser_push_pub_key")
  private String browserPushPubKey = "";
  /**
   * Null when the config key is missing, which also leaves out the csrf token and viewer that sit
   * inside it.
   */
  @SerializedName("config")
  private ConfigBean config;

  public String getBrowserPushPubKey() {
    return browserPushPubKey;
  }

  public String getBundleVariant() {
    return bundleVariant;
  }

  public long getCacheSchemaVersion() {
    return cacheSchemaVersion;
  }

  public ConfigBean getConfig() {
    return config;
  }

  public String getConnectionQualityRating() {
    return connectionQualityRating;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getDeploymentStage() {
    return deploymentStage;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public EntryDataBean getEntryData() {
    return entryData;
  }

  public String getFrontendEnv() {
    return frontendEnv;
  }

  public String getHostname() {
    return hostname;
  }

  public String getLanguageCode() {
    return languageCode;
  }

  public String getLocale() {
    return locale;
  }

  public double getMidPct() {
    return midPct;
  }

  public String getNonce() {
    return nonce;
  }

  public String getPlatform() {
    return platform;
  }

  public String getRolloutHash() {
    return rolloutHash;
  }

  /**
   * Named isIsDev because the field is isDev; Gson maps by the annotated field, so renaming this
   * getter would not change parsing.
   */
  public boolean isIsDev() {
    return isDev;
  }

  public boolean isIsWhitelistedCrawlBot() {
    return isWhitelistedCrawlBot;
  }

  /**
   * Every setter here writes its field as given with no checks; passing null to a String setter
   * replaces the "" default with null.
   */
  public void setBrowserPushPubKey(String browserPushPubKey) {
    this.browserPushPubKey = browserPushPubKey;
  }

  public void setBundleVariant(String bundleVariant) {
    this.bundleVariant = bundleVariant;
  }

  public void setCacheSchemaVersion(long cacheSchemaVersion) {
    this.cacheSchemaVersion = cacheSchemaVersion;
  }

  public void setConfig(ConfigBean config) {
    this.config = config;
  }

  public void setConnectionQualityRating(String connectionQualityRating) {
    this.connectionQualityRating = connectionQualityRating;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setDeploymentStage(String deploymentStage) {
    this.deploymentStage = deploymentStage;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setEntryData(EntryDataBean entryData) {
    this.entryData = entryData;
  }

  public void setFrontendEnv(String frontendEnv) {
    this.frontendEnv = frontendEnv;
  }

  public void setHostname(String hostname) {
    this.hostname = hostname;
  }

  public void setIsDev(boolean isDev) {
    this.isDev = isDev;
  }

  public void setIsWhitelistedCrawlBot(boolean isWhitelistedCrawlBot) {
    this.isWhitelistedCrawlBot = isWhitelistedCrawlBot;
  }

  public void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setMidPct(double midPct) {
    this.midPct = midPct;
  }

  public void setNonce(String nonce) {
    this.nonce = nonce;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setRolloutHash(String rolloutHash) {
    this.rolloutHash = rolloutHash;
  }

  /**
   * Groups csrf_token, viewer and viewerId; viewer is a UserInfoModel, so that class's own
   * annotations decide which of its keys are read.
   */
  public static class ConfigBean {
    @SerializedName("csrf_token")
    private String csrfToken = "";
    /**
     * Null when the config has no viewer key.
     */
    @SerializedName("viewer")
    private UserInfoModel viewer;
    /**
     * Unlike the snake_case keys elsewhere this key is camelCase; annotation values must match the
     * JSON key exactly, case included.
     */
    @SerializedName("viewerId")
    private String viewerId = "";

    public String getCsrfToken() {
      return csrfToken;
    }

    public UserInfoModel getViewer() {
      return viewer;
    }

    public String getViewerId() {
      return viewerId;
    }

    public void setCsrfToken(String csrfToken) {
      this.csrfToken = csrfToken;
    }

    public void setViewer(UserInfoModel viewer) {
      this.viewer = viewer;
    }

    public void setViewerId(String viewerId) {
      this.viewerId = viewerId;
    }
  }

  /**
   * Both lists are null if their keys are absent and may be empty if present, so reading index 0
   * needs a size check; nothing here selects an element.
   */
  public static class EntryDataBean {

    /**
     * The JSON keys begin with capitals, and the Java names PostPage and mProfilePage differ in
     * style, but only the annotation value decides the mapping.
     */
    @SerializedName("PostPage")
    private List<HtmlPostOrIGTVModel> PostPage;
    @SerializedName("ProfilePage")
    private List<SharedDataModel.ProfilePage> mProfilePage;

    public List<HtmlPostOrIGTVModel> getPostPage() {
      return PostPage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later call.
     */
    public List<SharedDataModel.ProfilePage> getProfilePage() {
      return mProfilePage;
    }

    public void setPostPage(List<HtmlPostOrIGTVModel> PostPage) {
      this.PostPage = PostPage;
    }

    /**
     * The capitalized parameter is stored in mProfilePage, the same field getProfilePage returns.
     */
    public void setProfilePage(List<SharedDataModel.ProfilePage> ProfilePage) {
      this.mProfilePage = ProfilePage;
    }
  }

  /**
   * Each entry pairs the graphql user record with page-level flags; as a static nested class it
   * can be named by EntryDataBean as SharedDataModel.ProfilePage.
   */
  public static class ProfilePage {

    @SerializedName("graphql")
    private GraphqlBean graphql;
    /**
     * Starts as ""; the three show_ flags below default to false when absent.
     */
    @SerializedName("logging_page_id")
    private String loggingPageId = "";
    @SerializedName("show_follow_dialog")
    private boolean showFollowDialog;
    @SerializedName("show_suggested_profiles")
    private boolean showSuggestedProfiles;
    @SerializedName("show_view_shop")
    private boolean showViewShop;

    public GraphqlBean getGraphql() {
      return graphql;
    }

    public String getLoggingPageId() {
      return loggingPageId;
    }

    public boolean isShowFollowDialog() {
      return showFollowDialog;
    }

    public boolean isShowSuggestedProfiles() {
      return showSuggestedProfiles;
    }

    public boolean isShowViewShop() {
      return showViewShop;
    }

    public void setGraphql(GraphqlBean graphql) {
      this.graphql = graphql;
    }

    public void setLoggingPageId(String loggingPageId) {
      this.loggingPageId = loggingPageId;
    }

    public void setShowFollowDialog(boolean showFollowDialog) {
      this.showFollowDialog = showFollowDialog;
    }

    public void setShowSuggestedProfiles(boolean showSuggestedProfiles) {
      this.showSuggestedProfiles = showSuggestedProfiles;
    }

    public void setShowViewShop(boolean showViewShop) {
      this.showViewShop = showViewShop;
    }

    /**
     * Mirrors a graphql object wrapping a single user key; getUser returns null when that key is
     * missing.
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
       * A UserBean separate from the other page models' UserBean types and from UserInfoModel, so
       * values move between them only through code that copies fields.
       */
      public static class UserBean {

        @SerializedName("biography")
        private String biography = "";
        /**
         * Each viewer-relation flag, blocked_by_viewer through restricted_by_viewer, is its own
         * boolean read as sent; no method here derives one from another or keeps them consistent.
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
        /**
         * Kept as a String, so ids compare by text and are never parsed into a number here.
         */
        @SerializedName("id")
        private String id = "";
        @SerializedName("is_private")
        private boolean isPrivate;
        @SerializedName("has_ar_effects")
        private boolean hasArEffects;
        @SerializedName("is_verified")
        private boolean isVerified;
        @SerializedName("profile_pic_url")
        private String profilePicUrl = "";
        /**
         * Independent of profilePicUrl: when profile_pic_url_hd is missing, getProfilePicUrlHd
         * returns "" even if the plain URL is set, so any fallback is left to callers.
         */
        @SerializedName("profile_pic_url_hd")
        private String profilePicUrlHd = "";
        @SerializedName("requested_by_viewer")
        private boolean requestedByViewer;
        /**
         * Separate from fullName; either can be "" when its key is absent.
         */
        @SerializedName("username")
        private String username = "";
        @SerializedName("has_blocked_viewer")
        private boolean hasBlockedViewer;
        @SerializedName("restricted_by_viewer")
        private boolean restrictedByViewer;
        @SerializedName("has_channel")
        private boolean hasChannel;
        @SerializedName("has_clips")
        private boolean hasClips;
        @SerializedName("has_guides")
        private boolean hasGuides;
        @SerializedName("has_requested_viewer")
        private boolean hasRequestedViewer;
        @SerializedName("is_business_account")
        private boolean isBusinessAccount;
        @SerializedName("is_joined_recently")
        private boolean isJoinedRecently;
        @SerializedName("should_show_category")
        private boolean shouldShowCategory;
        /**
         * A long that is 0 both when the account has none and when the key is absent.
         */
        @SerializedName("highlight_reel_count")
        private long highlightReelCount;
        /**
         * A separate id string from id; neither is derived from the other.
         */
        @SerializedName("fbid")
        private String fbid = "";

        public String getBiography() {
          return biography;
        }

        public String getFbid() {
          return fbid;
        }

        public String getFullName() {
          return fullName;
        }

        public long getHighlightReelCount() {
          return highlightReelCount;
        }

        public String getId() {
          return id;
        }

        public String getProfilePicUrl() {
          return profilePicUrl;
        }

        public String getProfilePicUrlHd() {
          return profilePicUrlHd;
        }

        public String getUsername() {
          return username;
        }

        public boolean isBlockedByViewer() {
          return blockedByViewer;
        }

        public boolean isCountryBlock() {
          return countryBlock;
        }

        public boolean isFollowedByViewer() {
          return followedByViewer;
        }

        public boolean isFollowsViewer() {
          return followsViewer;
        }

        public boolean isHasArEffects() {
          return hasArEffects;
        }

        public boolean isHasBlockedViewer() {
          return hasBlockedViewer;
        }

        public boolean isHasChannel() {
          return hasChannel;
        }

        public boolean isHasClips() {
          return hasClips;
        }

        public boolean isHasGuides() {
          return hasGuides;
        }

        public boolean isHasRequestedViewer() {
          return hasRequestedViewer;
        }

        /**
         * Getter names double the is prefix because the fields already start with is; parsing
         * follows the fields, not these names.
         */
        public boolean isIsBusinessAccount() {
          return isBusinessAccount;
        }

        public boolean isIsJoinedRecently() {
          return isJoinedRecently;
        }

        public boolean isIsPrivate() {
          return isPrivate;
        }

        public boolean isIsVerified() {
          return isVerified;
        }

        public boolean isRequestedByViewer() {
          return requestedByViewer;
        }

        public boolean isRestrictedByViewer() {
          return restrictedByViewer;
        }

        public boolean isShouldShowCategory() {
          return shouldShowCategory;
        }

        public void setBiography(String biography) {
          this.biography = biography;
        }

        public void setBlockedByViewer(boolean blockedByViewer) {
          this.blockedByViewer = blockedByViewer;
        }

        public void setCountryBlock(boolean countryBlock) {
          this.countryBlock = countryBlock;
        }

        public void setFbid(String fbid) {
          this.fbid = fbid;
        }

        public void setFollowedByViewer(boolean followedByViewer) {
          this.followedByViewer = followedByViewer;
        }

        public void setFollowsViewer(boolean followsViewer) {
          this.followsViewer = followsViewer;
        }

        public void setFullName(String fullName) {
          this.fullName = fullName;
        }

        public void setHasArEffects(boolean hasArEffects) {
          this.hasArEffects = hasArEffects;
        }

        public void setHasBlockedViewer(boolean hasBlockedViewer) {
          this.hasBlockedViewer = hasBlockedViewer;
        }

        public void setHasChannel(boolean hasChannel) {
          this.hasChannel = hasChannel;
        }

        public void setHasClips(boolean hasClips) {
          this.hasClips = hasClips;
        }

        public void setHasGuides(boolean hasGuides) {
          this.hasGuides = hasGuides;
        }

        public void setHasRequestedViewer(boolean hasRequestedViewer) {
          this.hasRequestedViewer = hasRequestedViewer;
        }

        public void setHighlightReelCount(long highlightReelCount) {
          this.highlightReelCount = highlightReelCount;
        }

        public void setId(String id) {
          this.id = id;
        }

        public void setIsBusinessAccount(boolean isBusinessAccount) {
          this.isBusinessAccount = isBusinessAccount;
        }

        public void setIsJoinedRecently(boolean isJoinedRecently) {
          this.isJoinedRecently = isJoinedRecently;
        }

        public void setIsPrivate(boolean isPrivate) {
          this.isPrivate = isPrivate;
        }

        public void setIsVerified(boolean isVerified) {
          this.isVerified = isVerified;
        }

        public void setProfilePicUrl(String profilePicUrl) {
          this.profilePicUrl = profilePicUrl;
        }

        public void setProfilePicUrlHd(String profilePicUrlHd) {
          this.profilePicUrlHd = profilePicUrlHd;
        }

        public void setRequestedByViewer(boolean requestedByViewer) {
          this.requestedByViewer = requestedByViewer;
        }

        public void setRestrictedByViewer(boolean restrictedByViewer) {
          this.restrictedByViewer = restrictedByViewer;
        }

        public void setShouldShowCategory(boolean shouldShowCategory) {
          this.shouldShowCategory = shouldShowCategory;
        }

        public void setUsername(String username) {
          this.username = username;
        }
      }
    }
  }
}
