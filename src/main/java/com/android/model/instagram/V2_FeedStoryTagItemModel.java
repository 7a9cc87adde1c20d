/*
 * Holds one entry of a story tray as Gson parses it: an id, timing and ranking numbers, flags for
 * what can be done with the entry, and its owner as a V2_FeedStoryTagModel.UserBean. Every getter
 * returns its field as stored except getLatestReelMedia, which multiplies by 1000 when read. No
 * field has an initializer, so a missing string key leaves null and a missing number or flag
 * leaves 0 or false.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

public class V2_FeedStoryTagItemModel {

    @SerializedName("id")
    private String id;
    /**
     * Stored exactly as parsed; the scaling by 1000 happens only in the getter.
     */
    @SerializedName("latest_reel_media")
    private long latestReelMedia;
    /**
     * getExpiringAt returns this value unscaled, so comparing it with getLatestReelMedia puts a
     * raw value next to one multiplied by 1000.
     */
    @SerializedName("expiring_at")
    private long expiringAt;
    @SerializedName("seen")
    private long seen;
    @SerializedName("can_reply")
    private boolean canReply;
    @SerializedName("can_gif_quick_reply")
    private boolean canGifQuickReply;
    @SerializedName("can_reshare")
    private boolean canReshare;
    @SerializedName("reel_type")
    private String reelType;
    @SerializedName("ranked_position")
    private long rankedPosition;
    @SerializedName("seen_ranked_position")
    private long seenRankedPosition;
    @SerializedName("muted")
    private boolean muted;
    /**
     * Uses the UserBean nested in V2_FeedStoryTagModel, so editing that class changes how this
     * owner object is parsed.
     */
    @SerializedName("user")
    private V2_FeedStoryTagModel.UserBean user;
    @SerializedName("media_count")
    private long mediaCount;
    @SerializedName("has_besties_media")
    private boolean hasBestiesMedia;
    @SerializedName("has_pride_media")
    private boolean hasPrideMedia;
    @SerializedName("has_video")
    private boolean hasVideo;
    @SerializedName("prefetch_count")
    private long prefetchCount;
    @SerializedName("is_sensitive_vertical_ad")
    private boolean isSensitiveVerticalAd;


    public long getExpiringAt() {
        return this.expiringAt;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the stored value times 1000, so a stored 1700000000 reads as 1700000000000. The
     * product stays inside a long only for stored values up to about 9.2e15. setLatestReelMedia
     * stores its argument unscaled, so passing this result back into it multiplies by 1000 a
     * second time.
     */
    public long getLatestReelMedia() {
        return this.latestReelMedia * 1000L;
    }

    public long getMediaCount() {
        return this.mediaCount;
    }

    public long getPrefetchCount() {
        return this.prefetchCount;
    }

    public long getRankedPosition() {
        return this.rankedPosition;
    }

    public String getReelType() {
        return this.reelType;
    }

    public long getSeen() {
        return this.seen;
    }

    public long getSeenRankedPosition() {
        return this.seenRankedPosition;
    }

    public V2_FeedStoryTagModel.UserBean getUser() {
        return this.user;
    }

    public boolean isCanGifQuickReply() {
        return this.canGifQuickReply;
    }

    public boolean isCanReply() {
        return this.canReply;
    }

    public boolean isCanReshare() {
        return this.canReshare;
    }

    public boolean isHasBestiesMedia() {
        return this.hasBestiesMedia;
    }

    public boolean isHasPrideMedia() {
        return this.hasPrideMedia;
    }

    public boolean isHasVideo() {
        return this.hasVideo;
    }

    public boolean isIsSensitiveVerticalAd() {
        return this.isSensitiveVerticalAd;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public void setCanGifQuickReply(boolean canGifQuickReply) {
        this.canGifQuickReply = canGifQuickReply;
    }

    public void setCanReply(boolean canReply) {
        this.canReply = canReply;
    }

    public void setCanReshare(boolean canReshare) {
        this.canReshare = canReshare;
    }

    public void setExpiringAt(long expiringAt) {
        this.expiringAt = expiringAt;
    }

    public void setHasBestiesMedia(boolean hasBestiesMedia) {
        this.hasBestiesMedia = hasBestiesMedia;
    }

    public void setHasPrideMedia(boolean hasPrideMedia) {
        this.hasPrideMedia = hasPrideMedia;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSensitiveVerticalAd(boolean isSensitiveVerticalAd) {
        this.isSensitiveVerticalAd = isSensitiveVerticalAd;
    }

    /**
     * Takes the raw value as it appears in the JSON; only getLatestReelMedia applies the factor of
     * 1000.
     */
    public void setLatestReelMedia(long latestReelMedia) {
        this.latestReelMedia = latestReelMedia;
    }

    public void setMediaCount(long mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setPrefetchCount(long prefetchCount) {
        this.prefetchCount = prefetchCount;
    }

    public void setRankedPosition(long rankedPosition) {
        this.rankedPosition = rankedPosition;
    }

    public void setReelType(String reelType) {
        this.reelType = reelType;
    }

    public void setSeen(long seen) {
        this.seen = seen;
    }

    public void setSeenRankedPosition(long seenRankedPosition) {
        this.seenRankedPosition = seenRankedPosition;
    }

    public void setUser(V2_FeedStoryTagModel.UserBean user) {
        this.user = user;
    }
}
