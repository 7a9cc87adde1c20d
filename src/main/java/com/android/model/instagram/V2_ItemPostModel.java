/*
 * Holds one post's media data, mapped by Gson from JSON keys through @SerializedName, and carries
 * it between Android components as a Parcelable. The Parcel constructor and writeToParcel read and
 * write every field in one fixed sequence, nested caption, user, image and carousel objects
 * included, so the two must change together. Helper methods near the end derive display values
 * from the stored fields: a photo URL chosen by matching the original size or falling back to
 * carousel items, a video URL taken after sorting the versions, a caption title, a link built from
 * the post code, and a DownloadUserModel built from the post's user. Three boolean flags kept
 * beside the mapped data are set through setters and parceled after all other fields.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.model.DownloadUserModel;

import app.common.util.AppHelper;
import app.download.sorting.VideoVersionComparator;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Most members are plain accessors over JSON-backed fields; only the getters from isGraphSidecar
 * onward, plus getDeviceTimestamp and getNewTakenAt, compute anything from the stored values.
 */
public class V2_ItemPostModel implements Parcelable {

    /**
     * getNewTakenAt multiplies this value by 1000, while getTakenAt, the setter and the Parcel all
     * use it unscaled.
     */
    @SerializedName("taken_at")
    private long takenAt;
    @SerializedName("pk")
    private String pk;
    @SerializedName("id")
    private String id;
    /**
     * Kept as received; getDeviceTimestamp divides it by one million on read, while the setter and
     * the Parcel keep the undivided value.
     */
    @SerializedName("device_timestamp")
    private long deviceTimestamp;
    /**
     * Compared against raw numbers by isGraphSidecar and isVideo; a value matching neither test
     * makes both of them return false.
     */
    @SerializedName("media_type")
    private long mediaType;
    @SerializedName("code")
    private String code;
    /**
     * originalWidth and originalHeight are matched exactly against each image candidate's size in
     * getPhotoUrl to pick which candidate URL to return.
     */
    @SerializedName("original_width")
    private long originalWidth;
    @SerializedName("original_height")
    private long originalHeight;
    @SerializedName("client_cache_key")
    private String clientCacheKey;
    @SerializedName("filter_type")
    private long filterType;
    /**
     * Stored independently of carouselMedia; nothing in this class keeps the count equal to the
     * list size.
     */
    @SerializedName("carousel_media_count")
    private long carouselMediaCount;
    /**
     * Consulted by getPhotoUrl only when no image candidates exist at this level, and then only
     * its first element supplies the URL.
     */
    @SerializedName("carousel_media")
    private List<V2_ItemPostSubModel> carouselMedia;
    @SerializedName("image_versions2")
    private V2_ItemPostSubModel.ImageVersions2Bean imageVersions2;
    /**
     * Sorted in place by getVideoUrl, so the element order of this list can change after that
     * call.
     */
    @SerializedName("video_versions")
    private List<V2_ItemPostSubModel.VideoVersionsBean> videoVersions;
    @SerializedName("can_see_insights_as_brand")
    private boolean canSeeInsightsAsBrand;
    @SerializedName("video_duration")
    private double videoDuration;
    @SerializedName("is_unified_video")
    private boolean isUnifiedVideo;
    /**
     * Source for getCoverDownloadUser; when this is null that method returns null.
     */
    @SerializedName("user")
    private V2_ItemUserModel user;
    @SerializedName("can_viewer_reshare")
    private boolean canViewerReshare;
    @SerializedName("caption_is_edited")
    private boolean captionIsEdited;
    @SerializedName("like_and_view_counts_disabled")
    private boolean likeAndViewCountsDisabled;
    @SerializedName("is_commercial")
    private boolean isCommercial;
    @SerializedName("is_paid_partnership")
    private boolean isPaidPartnership;
    @SerializedName("playlist_eligibility")
    private boolean playlistEligibility;
    @SerializedName("comment_likes_enabled")
    private boolean commentLikesEnabled;
    @SerializedName("comment_threading_enabled")
    private boolean commentThreadingEnabled;
    @SerializedName("has_more_comments")
    private boolean hasMoreComments;
    @SerializedName("max_num_visible_preview_comments")
    private long maxNumVisiblePreviewComments;
    @SerializedName("can_view_more_preview_comments")
    private boolean canViewMorePreviewComments;
    @SerializedName("comment_count")
    private long commentCount;
    /**
     * Also returned unchanged by getPostFavCount.
     */
    @SerializedName("like_count")
    private long likeCount;
    @SerializedName("has_liked")
    private boolean hasLiked;
    @SerializedName("photo_of_you")
    private boolean photoOfYou;
    /**
     * getPostTitle reads the text of this object and falls back to an empty string when the whole
     * caption is null.
     */
    @SerializedName("caption")
    private CaptionBean caption;
    @SerializedName("can_viewer_save")
    private boolean canViewerSave;
    @SerializedName("organic_tracking_token")
    private String organicTrackingToken;
    @SerializedName("product_type")
    private String productType;
    @SerializedName("is_in_profile_grid")
    private boolean isInProfileGrid;
    @SerializedName("profile_grid_control_enabled")
    private boolean profileGridControlEnabled;
    @SerializedName("integrity_review_decision")
    private String integrityReviewDecision;

    /**
     * Rebuilds a post from a Parcel by reading values in exactly the sequence writeToParcel wrote
     * them; a Parcel carries no field names, so any mismatch in count, type or position shifts
     * every later read into the wrong field.
     */
    public V2_ItemPostModel(Parcel in) {
        takenAt = in.readLong();
        pk = in.readString();
        id = in.readString();
        deviceTimestamp = in.readLong();
        mediaType = in.readLong();
        code = in.readString();
        originalWidth = in.readLong();
        originalHeight = in.readLong();
        clientCacheKey = in.readString();
        filterType = in.readLong();
        // Read before the list itself, matching the write order, even though the list length is
        // recorded separately by writeTypedList.
        carouselMediaCount = in.readLong();
        // createTypedArrayList returns null when writeTypedList recorded a null list, so a null
        // list stays null after the round trip rather than becoming empty.
        carouselMedia = in.createTypedArrayList(V2_ItemPostSubModel.CREATOR);
        // Nested objects are read with their own class loader so the Parcel can instantiate them;
        // each was written with writeParcelable, which also records a null object.
        imageVersions2 = in.readParcelable(V2_ItemPostSubModel.ImageVersions2Bean.class.getClassLoader());
        videoVersions = in.createTypedArrayList(V2_ItemPostSubModel.VideoVersionsBean.CREATOR);
        // Booleans travel as one byte each: any nonzero byte reads as true, matching the 1 or 0
        // written.
        canSeeInsightsAsBrand = in.readByte() != 0;
        videoDuration = in.readDouble();
        isUnifiedVideo = in.readByte() != 0;
        user = in.readParcelable(V2_ItemUserModel.class.getClassLoader());
        canViewerReshare = in.readByte() != 0;
        captionIsEdited = in.readByte() != 0;
        likeAndViewCountsDisabled = in.readByte() != 0;
        isCommercial = in.readByte() != 0;
        isPaidPartnership = in.readByte() != 0;
        playlistEligibility = in.readByte() != 0;
        commentLikesEnabled = in.readByte() != 0;
        commentThreadingEnabled = in.readByte() != 0;
        hasMoreComments = in.readByte() != 0;
        maxNumVisiblePreviewComments = in.readLong();
        canViewMorePreviewComments = in.readByte() != 0;
        commentCount = in.readLong();
        likeCount = in.readLong();
        hasLiked = in.readByte() != 0;
        photoOfYou = in.readByte() != 0;
        caption = in.readParcelable(CaptionBean.class.getClassLoader());
        canViewerSave = in.readByte() != 0;
        organicTrackingToken = in.readString();
        productType = in.readString();
        isInProfileGrid = in.readByte() != 0;
        profileGridControlEnabled = in.readByte() != 0;
        integrityReviewDecision = in.readString();
        // These three flags carry no @SerializedName key and are not part of the mapped post data. They are
        // still parceled, last and in this order, to match the final three writes in
        // writeToParcel.
        isDownloadLoading = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isDownloaded = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to recreate instances; createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of the requested size with
     * every slot null.
     */
    public static final Creator<V2_ItemPostModel> CREATOR = new Creator<V2_ItemPostModel>() {
        @Override
        public V2_ItemPostModel createFromParcel(Parcel in) {
            return new V2_ItemPostModel(in);
        }

        @Override
        public V2_ItemPostModel[] newArray(int size) {
            return new V2_ItemPostModel[size];
        }
    };

    public long getCarouselMediaCount() {
        return carouselMediaCount;
    }

    public void setCarouselMediaCount(long carouselMediaCount) {
        this.carouselMediaCount = carouselMediaCount;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public boolean isIsUnifiedVideo() {
        return isUnifiedVideo;
    }

    public void setIsUnifiedVideo(boolean isUnifiedVideo) {
        this.isUnifiedVideo = isUnifiedVideo;
    }

    public String getIntegrityReviewDecision() {
        return integrityReviewDecision;
    }

    public void setIntegrityReviewDecision(String integrityReviewDecision) {
        this.integrityReviewDecision = integrityReviewDecision;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getFilterType() {
        return filterType;
    }

    public void setFilterType(long filterType) {
        this.filterType = filterType;
    }

    public boolean isIsInProfileGrid() {
        return isInProfileGrid;
    }

    public void setIsInProfileGrid(boolean isInProfileGrid) {
        this.isInProfileGrid = isInProfileGrid;
    }

    public long getTakenAt() {
        return takenAt;
    }

    public void setTakenAt(long takenAt) {
        this.takenAt = takenAt;
    }

    public String getClientCacheKey() {
        return clientCacheKey;
    }

    public void setClientCacheKey(String clientCacheKey) {
        this.clientCacheKey = clientCacheKey;
    }

    public V2_ItemPostSubModel.ImageVersions2Bean getImageVersions2() {
        return imageVersions2;
    }

    public void setImageVersions2(V2_ItemPostSubModel.ImageVersions2Bean imageVersions2) {
        this.imageVersions2 = imageVersions2;
    }

    public long getMediaType() {
        return mediaType;
    }

    public void setMediaType(long mediaType) {
        this.mediaType = mediaType;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public List<V2_ItemPostSubModel> getCarouselMedia() {
        return carouselMedia;
    }

    public void setCarouselMedia(List<V2_ItemPostSubModel> carouselMedia) {
        this.carouselMedia = carouselMedia;
    }

    public List<V2_ItemPostSubModel.VideoVersionsBean> getVideoVersions() {
        return videoVersions;
    }

    public void setVideoVersions(List<V2_ItemPostSubModel.VideoVersionsBean> videoVersions) {
        this.videoVersions = videoVersions;
    }

    /**
     * Integer division drops the remainder: a stored value of 2500000 returns 2, and any stored
     * value whose magnitude is below 1000000 returns 0.
     */
    public long getDeviceTimestamp() {
        return deviceTimestamp / 1000000;
    }

    public void setDeviceTimestamp(long deviceTimestamp) {
        this.deviceTimestamp = deviceTimestamp;
    }

    public long getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(long originalWidth) {
        this.originalWidth = originalWidth;
    }

    public boolean isPhotoOfYou() {
        return photoOfYou;
    }

    public void setPhotoOfYou(boolean photoOfYou) {
        this.photoOfYou = photoOfYou;
    }

    public long getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(long originalHeight) {
        this.originalHeight = originalHeight;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public boolean isIsCommercial() {
        return isCommercial;
    }

    public void setIsCommercial(boolean isCommercial) {
        this.isCommercial = isCommercial;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isCommentLikesEnabled() {
        return commentLikesEnabled;
    }

    public void setCommentLikesEnabled(boolean commentLikesEnabled) {
        this.commentLikesEnabled = commentLikesEnabled;
    }

    public String getOrganicTrackingToken() {
        return organicTrackingToken;
    }

    public void setOrganicTrackingToken(String organicTrackingToken) {
        this.organicTrackingToken = organicTrackingToken;
    }

    public boolean isCanViewerSave() {
        return canViewerSave;
    }

    public void setCanViewerSave(boolean canViewerSave) {
        this.canViewerSave = canViewerSave;
    }

    public boolean isCanSeeInsightsAsBrand() {
        return canSeeInsightsAsBrand;
    }

    public void setCanSeeInsightsAsBrand(boolean canSeeInsightsAsBrand) {
        this.canSeeInsightsAsBrand = canSeeInsightsAsBrand;
    }

    public boolean isCanViewMorePreviewComments() {
        return canViewMorePreviewComments;
    }

    public void setCanViewMorePreviewComments(boolean canViewMorePreviewComments) {
        this.canViewMorePreviewComments = canViewMorePreviewComments;
    }

    public long getMaxNumVisiblePreviewComments() {
        return maxNumVisiblePreviewComments;
    }

    public void setMaxNumVisiblePreviewComments(long maxNumVisiblePreviewComments) {
        this.maxNumVisiblePreviewComments = maxNumVisiblePreviewComments;
    }

    public boolean isHasMoreComments() {
        return hasMoreComments;
    }

    public void setHasMoreComments(boolean hasMoreComments) {
        this.hasMoreComments = hasMoreComments;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public V2_ItemUserModel getUser() {
        return user;
    }

    public void setUser(V2_ItemUserModel user) {
        this.user = user;
    }

    public boolean isIsPaidPartnership() {
        return isPaidPartnership;
    }

    public void setIsPaidPartnership(boolean isPaidPartnership) {
        this.isPaidPartnership = isPaidPartnership;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCaptionIsEdited() {
        return captionIsEdited;
    }

    public void setCaptionIsEdited(boolean captionIsEdited) {
        this.captionIsEdited = captionIsEdited;
    }

    public boolean isCanViewerReshare() {
        return canViewerReshare;
    }

    public void setCanViewerReshare(boolean canViewerReshare) {
        this.canViewerReshare = canViewerReshare;
    }

    public boolean isCommentThreadingEnabled() {
        return commentThreadingEnabled;
    }

    public void setCommentThreadingEnabled(boolean commentThreadingEnabled) {
        this.commentThreadingEnabled = commentThreadingEnabled;
    }

    public CaptionBean getCaption() {
        return caption;
    }

    public void setCaption(CaptionBean caption) {
        this.caption = caption;
    }

    public boolean isLikeAndViewCountsDisabled() {
        return likeAndViewCountsDisabled;
    }

    public void setLikeAndViewCountsDisabled(boolean likeAndViewCountsDisabled) {
        this.likeAndViewCountsDisabled = likeAndViewCountsDisabled;
    }

    public boolean isPlaylistEligibility() {
        return playlistEligibility;
    }

    public void setPlaylistEligibility(boolean playlistEligibility) {
        this.playlistEligibility = playlistEligibility;
    }

    public boolean isProfileGridControlEnabled() {
        return profileGridControlEnabled;
    }

    public void setProfileGridControlEnabled(boolean profileGridControlEnabled) {
        this.profileGridControlEnabled = profileGridControlEnabled;
    }

    public boolean isDownloadLoading() {
        return isDownloadLoading;
    }

    public void setDownloadLoading(boolean downloadLoading) {
        isDownloadLoading = downloadLoading;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    private boolean isSelected, isDownloaded;
    private boolean isDownloadLoading;

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * True only when mediaType is exactly 8; isVideo applies the same exact test with 2.
     */
    public boolean isGraphSidecar() {
        return mediaType == 8;
    }

    public boolean isVideo() {
        return mediaType == 2;
    }

    /**
     * Picks a photo URL in stages: the candidate whose width and height both equal the original
     * size, else the first candidate, else the first carousel item's own getPhotoUrl, else an
     * empty string. With an original size of 1080 by 1350 and candidates sized 640 by 800 and 1080
     * by 1350, the second candidate's URL is returned; had neither matched, the 640 by 800 one
     * would be.
     */
    public String getPhotoUrl() {
        V2_ItemPostSubModel.ImageVersions2Bean imageVersions2Bean = getImageVersions2();
        // A non-null image bean whose candidate list is null or empty does not return here;
        // control falls through to the carousel check.
        if (imageVersions2Bean != null) {
            List<V2_ItemPostSubModel.ImageVersions2Bean.CandidatesBean> candidates = imageVersions2Bean.getCandidates();
            if (candidates != null && candidates.size() > 0) {
                for (V2_ItemPostSubModel.ImageVersions2Bean.CandidatesBean candidate : candidates) {
                    // Width and height must both match, and the loop returns on the first match,
                    // so candidates with duplicate sizes resolve to the earlier entry.
                    if (candidate.getWidth() == getOriginalWidth() && candidate.getHeight() == getOriginalHeight()) {

                        return candidate.getUrl();
                    }
                }

                return candidates.get(0).getUrl();
            }
        }

        // Reached only when no top-level image candidate was available; the first carousel item
        // decides the result and later items are not inspected.
        List<V2_ItemPostSubModel> carouselMedia = getCarouselMedia();
        if (carouselMedia != null && carouselMedia.size() > 0) {

            return carouselMedia.get(0).getPhotoUrl();
        }

        // An empty string rather than null marks that neither the candidates nor the carousel
        // yielded a URL.
        return "";
    }

    /**
     * Returns the URL of whichever version VideoVersionComparator places first, or an empty string
     * for a null or empty list.
     */
    public String getVideoUrl() {
        List<V2_ItemPostSubModel.VideoVersionsBean> videoVersions = getVideoVersions();
        if (videoVersions != null && videoVersions.size() > 0) {
            // Sorting mutates the list held in videoVersions itself, not a copy, so
            // getVideoVersions afterwards returns the sorted order, and each later call sorts
            // again.
            Collections.sort(videoVersions, VideoVersionComparator.INSTANCE);

            return videoVersions.get(0).getUrl();
        }
        return "";
    }

    /**
     * Places the post code between a fixed prefix and a trailing slash; Java string concatenation
     * turns a null code into the text null inside the link.
     */
    public String getSourceLink() {
        return "https://www.instagram.com/p/" + getCode() + "/";
    }


    /**
     * Returns an empty string when there is no caption, but passes through whatever getText
     * returns, which can itself be null.
     */
    public String getPostTitle() {
        return caption != null ? caption.getText() : "";
    }

    /**
     * Maps the post's user onto a DownloadUserModel describing the author. When user is null it
     * returns null, and the model created on the line before is discarded.
     */
    public DownloadUserModel getCoverDownloadUser() {
        DownloadUserModel post = new DownloadUserModel();
        if (user == null) {
            return null;
        }
        String fullName = user.getFullName();
        // The full name is used unless AppHelper.isBlank rejects it, in which case the username is
        // used as the author name instead.
        post.setAutherName(AppHelper.isBlank(fullName) ? user.getUsername() : fullName);
        post.setAutherIcon(user.getProfilePicUrl());
        post.setAutherId(user.getPk());
        // The profile link is built from the username alone, so a null username appears as the
        // text null inside the link.
        post.setAutherLink("https://www.instagram.com/" + user.getUsername() + "/");
        post.setAutherUserName(user.getUsername());
        return post;
    }

    public long getPostFavCount() {
        return likeCount;
    }

    /**
     * Scales the stored value by 1000: a stored 1600000000 returns 1600000000000.
     */
    public long getNewTakenAt() {
        return takenAt * 1000;
    }

    /**
     * Zero tells Android the flattened form holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; adding, removing or reordering
     * a field here needs the same change there, or each later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(takenAt);
        dest.writeString(pk);
        dest.writeString(id);
        dest.writeLong(deviceTimestamp);
        dest.writeLong(mediaType);
        dest.writeString(code);
        dest.writeLong(originalWidth);
        dest.writeLong(originalHeight);
        dest.writeString(clientCacheKey);
        dest.writeLong(filterType);
        dest.writeLong(carouselMediaCount);
        // writeTypedList records the list length, or a null marker, followed by each element's own
        // writeToParcel output, which createTypedArrayList reads back using the element's CREATOR.
        dest.writeTypedList(carouselMedia);
        // writeParcelable stores the object's class name before its contents, which lets
        // readParcelable find the right CREATOR or return null.
        dest.writeParcelable(imageVersions2, flags);
        dest.writeTypedList(videoVersions);
        // Each boolean is written as a single byte of 1 or 0 because the constructor decodes it
        // with a nonzero test.
        dest.writeByte((byte) (canSeeInsightsAsBrand ? 1 : 0));
        dest.writeDouble(videoDuration);
        dest.writeByte((byte) (isUnifiedVideo ? 1 : 0));
        dest.writeParcelable(user, flags);
        dest.writeByte((byte) (canViewerReshare ? 1 : 0));
        dest.writeByte((byte) (captionIsEdited ? 1 : 0));
        dest.writeByte((byte) (likeAndViewCountsDisabled ? 1 : 0));
        dest.writeByte((byte) (isCommercial ? 1 : 0));
        dest.writeByte((byte) (isPaidPartnership ? 1 : 0));
        dest.writeByte((byte) (playlistEligibility ? 1 : 0));
        dest.writeByte((byte) (commentLikesEnabled ? 1 : 0));
        dest.writeByte((byte) (commentThreadingEnabled ? 1 : 0));
        dest.writeByte((byte) (hasMoreComments ? 1 : 0));
        dest.writeLong(maxNumVisiblePreviewComments);
        dest.writeByte((byte) (canViewMorePreviewComments ? 1 : 0));
        dest.writeLong(commentCount);
        dest.writeLong(likeCount);
        dest.writeByte((byte) (hasLiked ? 1 : 0));
        dest.writeByte((byte) (photoOfYou ? 1 : 0));
        dest.writeParcelable(caption, flags);
        dest.writeByte((byte) (canViewerSave ? 1 : 0));
        dest.writeString(organicTrackingToken);
        dest.writeString(productType);
        dest.writeByte((byte) (isInProfileGrid ? 1 : 0));
        dest.writeByte((byte) (profileGridControlEnabled ? 1 : 0));
        dest.writeString(integrityReviewDecision);
        // The three unmapped flags go last in the order isDownloadLoading, isSelected,
        // isDownloaded, matching the final three reads; the field declarations list them
        // differently, and only the Parcel order matters here.
        dest.writeByte((byte) (isDownloadLoading ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isDownloaded ? 1 : 0));
    }

    /**
     * Caption attached to a post, mapped from the caption JSON object and parceled as a nested
     * object of the outer post; the outer class reads only its text, through getPostTitle.
     */
    public static class CaptionBean implements Parcelable {

        @SerializedName("pk")
        private String pk;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("text")
        private String text;
        @SerializedName("type")
        private long type;
        @SerializedName("created_at")
        private long createdAt;
        @SerializedName("created_at_utc")
        private long createdAtUtc;
        @SerializedName("content_type")
        private String contentType;
        @SerializedName("status")
        private String status;
        @SerializedName("bit_flags")
        private long bitFlags;
        @SerializedName("did_report_as_spam")
        private boolean didReportAsSpam;
        @SerializedName("share_enabled")
        private boolean shareEnabled;
        @SerializedName("is_covered")
        private boolean isCovered;
        @SerializedName("media_id")
        private long mediaId;
        @SerializedName("private_reply_status")
        private long privateReplyStatus;

        /**
         * Found by readParcelable in the outer constructor, using the class loader passed there,
         * to rebuild a caption.
         */
        public static final Creator<CaptionBean> CREATOR = new Creator<CaptionBean>() {
            @Override
            public CaptionBean createFromParcel(Parcel in) {
                return new CaptionBean(in);
            }

            @Override
            public CaptionBean[] newArray(int size) {
                return new CaptionBean[size];
            }
        };

        /**
         * Reads fourteen values in the order writeToParcel below writes them; the two methods must
         * stay aligned field for field.
         */
        public CaptionBean(Parcel in) {
            pk = in.readString();
            userId = in.readString();
            text = in.readString();
            type = in.readLong();
            createdAt = in.readLong();
            createdAtUtc = in.readLong();
            contentType = in.readString();
            status = in.readString();
            bitFlags = in.readLong();
            // Each boolean is one byte, true when nonzero.
            didReportAsSpam = in.readByte() != 0;
            shareEnabled = in.readByte() != 0;
            isCovered = in.readByte() != 0;
            mediaId = in.readLong();
            privateReplyStatus = in.readLong();
        }

        public String getPk() {
            return pk;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public long getType() {
            return type;
        }

        public void setType(long type) {
            this.type = type;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public long getCreatedAtUtc() {
            return createdAtUtc;
        }

        public void setCreatedAtUtc(long createdAtUtc) {
            this.createdAtUtc = createdAtUtc;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getBitFlags() {
            return bitFlags;
        }

        public void setBitFlags(long bitFlags) {
            this.bitFlags = bitFlags;
        }

        public boolean isDidReportAsSpam() {
            return didReportAsSpam;
        }

        public void setDidReportAsSpam(boolean didReportAsSpam) {
            this.didReportAsSpam = didReportAsSpam;
        }

        public boolean isShareEnabled() {
            return shareEnabled;
        }

        public void setShareEnabled(boolean shareEnabled) {
            this.shareEnabled = shareEnabled;
        }

        public boolean isIsCovered() {
            return isCovered;
        }

        public void setIsCovered(boolean isCovered) {
            this.isCovered = isCovered;
        }

        public long getMediaId() {
            return mediaId;
        }

        public void setMediaId(long mediaId) {
            this.mediaId = mediaId;
        }

        public long getPrivateReplyStatus() {
            return privateReplyStatus;
        }

        public void setPrivateReplyStatus(long privateReplyStatus) {
            this.privateReplyStatus = privateReplyStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of the Parcel constructor: strings, longs and one-byte booleans in the same
         * sequence, with booleans written as 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pk);
            dest.writeString(userId);
            dest.writeString(text);
            dest.writeLong(type);
            dest.writeLong(createdAt);
            dest.writeLong(createdAtUtc);
            dest.writeString(contentType);
            dest.writeString(status);
            dest.writeLong(bitFlags);
            dest.writeByte((byte) (didReportAsSpam ? 1 : 0));
            dest.writeByte((byte) (shareEnabled ? 1 : 0));
            dest.writeByte((byte) (isCovered ? 1 : 0));
            dest.writeLong(mediaId);
            dest.writeLong(privateReplyStatus);
        }
    }


}
