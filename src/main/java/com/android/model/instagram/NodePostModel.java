/*
 * Models one post entry that Gson fills from JSON keyed by the @SerializedName names, wrapping a
 * NodeBean plus three client-side flags: download in progress, downloaded and selected. Every
 * class here is Parcelable, and each pairs a Parcel constructor with a writeToParcel that must
 * handle the same fields in the same order. Child beans nest through
 * readParcelable/writeParcelable and lists through createTypedArrayList/writeTypedList. NodeBean
 * derives values for callers: a caption title, a like count, a millisecond publish time, a post
 * link from the shortcode, a photo URL chosen by sorting display resources, and a
 * DownloadUserModel built from the owner. NodePostModel.equals matches against another post, an
 * AddDownloadLinkModel or a DownloadModel, and hashCode keys on the node id.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import com.google.gson.annotations.SerializedName;
import app.common.util.AppHelper;
import app.download.sorting.NodePostResourceComparator;

import java.util.Collections;
import java.util.List;

/**
 * Outer wrapper whose identity is its node: equals and hashCode both look through to NodeBean
 * rather than comparing the three flags.
 */
public class NodePostModel implements Parcelable {

    private boolean isDownloadLoading;
    private boolean isDownloaded;
    private boolean isSelected;
    @SerializedName("node")
    private NodeBean node;

    /**
     * Reads the node first and then the three flag bytes, in exactly the order writeToParcel
     * writes them; reordering either side shifts every later read.
     */
    public NodePostModel(Parcel in) {
        // readParcelable returns null when a null node was written, so getNode can be null after a
        // round trip.
        this.node = in.readParcelable(NodeBean.class.getClassLoader());
        // Booleans travel as one byte each, with any non-zero byte read back as true.
        this.isDownloadLoading = in.readByte() != 0;
        this.isDownloaded = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    public NodeBean getNode() {
        return this.node;
    }

    public void setNode(NodeBean node) {
        this.node = node;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isDownloaded() {
        return this.isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.isDownloaded = downloaded;
    }

    public boolean isDownloadLoading() {
        return this.isDownloadLoading;
    }

    public void setDownloadLoading(boolean downloadLoading) {
        this.isDownloadLoading = downloadLoading;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is node, isDownloadLoading, isDownloaded, isSelected, and the Parcel
        // constructor depends on that sequence.
        dest.writeParcelable(this.node, flags);
        dest.writeByte((byte) (this.isDownloadLoading ? 1 : 0));
        dest.writeByte((byte) (this.isDownloaded ? 1 : 0));
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    /**
     * Tries three comparisons in turn and returns from the first one whose inputs are non-blank; a
     * check whose inputs are missing falls through to the next instanceof test instead of
     * returning false. For example, two posts with ids "17" and "17" are equal, while two posts
     * whose ids are both blank fall through and end up false because a NodePostModel is not a
     * DownloadModel.
     */
    @Override
    public boolean equals(Object obj) {
        NodeBean nodeBean;
        if (obj == null) {
            return false;
        }
        String nlink;
        if (obj instanceof NodePostModel) {
            NodePostModel nodeItemModel = (NodePostModel) obj;

            nodeBean = nodeItemModel.getNode();
            // Both nodes must be present; if either is null, no id comparison happens and control
            // drops to the later checks.
            if (this.node != null && nodeBean != null) {

                String link = this.node.getId();
                nlink = nodeBean.getId();

                // Only non-blank ids are compared, so two posts with empty ids are never declared
                // equal here.
                if (!AppHelper.isBlank(link) && !AppHelper.isBlank(nlink)) {

                    return link.equals(nlink);
                }
            }
        }

        // Matches against an AddDownloadLinkModel by comparing its link with the post link that
        // NodeBean.getLink builds from the shortcode.
        if (obj instanceof AddDownloadLinkModel) {

            nodeBean = getNode();
            if (nodeBean != null) {
                AddDownloadLinkModel addDownloadLinkModel = (AddDownloadLinkModel) obj;

                String link = addDownloadLinkModel.getLink();
                // getLink always concatenates a prefix, so nlink is never blank and only the other
                // link's blankness decides whether the comparison runs. The match is an exact
                // string compare with no normalisation, so a missing trailing slash makes two
                // links differ.
                nlink = nodeBean.getLink();

                if (!AppHelper.isBlank(nlink) && !AppHelper.isBlank(link)) {

                    return link.equals(nlink);
                }
            }
        }

        // Any object other than the three handled types, or one that fell through above without
        // matching, ends as not equal.
        if (!(obj instanceof DownloadModel)) {
            return false;
        }
        nodeBean = getNode();
        if (nodeBean == null) {
            return false;
        }
        DownloadModel downloadModel = (DownloadModel) obj;

        // A DownloadModel is matched by its URL against the same shortcode-built post link used
        // for AddDownloadLinkModel.
        String str = downloadModel.getUrl();
        nlink = nodeBean.getLink();

        // Blank inputs here mean not equal rather than a further fallback, since this is the last
        // check.
        if (AppHelper.isBlank(nlink) || AppHelper.isBlank(str)) {

            return false;
        }
        return str.equals(nlink);
    }

    @Override
    public int hashCode() {
        // Posts with the same non-blank id share a hash, agreeing with the id branch of equals;
        // when the id is blank or the node is null it falls back to the identity hash, so each
        // such instance hashes on its own.
        if (this.node != null && !AppHelper.isBlank(this.node.getId())) {
            return this.node.getId().hashCode();
        }
        return super.hashCode();
    }

    /**
     * Creator used by Parcel.readParcelable and by typed-list reads to rebuild instances through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<NodePostModel> CREATOR = new Creator() {
        @Override
        public NodePostModel createFromParcel(Parcel source) {
            return new NodePostModel(source);
        }

        @Override
        public NodePostModel[] newArray(int size) {
            return new NodePostModel[size];
        }
    };

    /**
     * Post payload parsed from the "node" JSON object; besides plain accessors it computes the
     * title, like count, publish time, link, photo URL and author model that callers display or
     * download.
     */
    public static class NodeBean implements Parcelable {

        @SerializedName("is_video")
        private boolean isVideo;
        @SerializedName("edge_media_to_caption")
        private EdgeMediaToCaptionBean edgeMediaToCaption;
        @SerializedName("edge_sidecar_to_children")
        private EdgeSidecarToChildrenBean edgeSidecarToChildren;
        @SerializedName("edge_media_preview_like")
        private EdgeMediaPreviewLikeBean edgeMediaPreviewLike;
        @SerializedName("comments_disabled")
        private boolean commentsDisabled;
        /**
         * These empty-string defaults hold only when a field initializer runs; the Parcel
         * constructor overwrites them with whatever readString returns, which can be null.
         */
        @SerializedName("video_url")
        private String video_url = "";
        @SerializedName("thumbnail_src")
        private String thumbnailSrc = "";
        @SerializedName("video_view_count")
        private String video_view_count = "";
        @SerializedName("id")
        private String id = "";
        /**
         * getPublishTimestamp treats this value as seconds and multiplies it by 1000.
         */
        @SerializedName("taken_at_timestamp")
        private long takenAtTimestamp;
        @SerializedName("display_url")
        private String displayUrl = "";
        /**
         * getPhotoUrl sorts this list in place, so its order can change whenever a photo URL is
         * requested.
         */
        @SerializedName("display_resources")
        private List<DisplayResources> displayResources;
        @SerializedName("__typename")
        private String typename = "";
        @SerializedName("owner")
        private OwnerBean owner;
        @SerializedName("shortcode")
        private String shortcode = "";
        @SerializedName("tracking_token")
        private String trackingToken = "";
        @SerializedName("viewer_has_liked")
        private boolean viewerHasLiked;
        @SerializedName("viewer_has_saved")
        private boolean viewerHasSaved;
        @SerializedName("viewer_has_saved_to_collection")
        private boolean viewerHasSavedToCollection;
        @SerializedName("viewer_in_photo_of_you")
        private boolean viewerInPhotoOfYou;
        @SerializedName("viewer_can_reshare")
        private boolean viewerCanReshare;

        /**
         * Field order here must mirror writeToParcel below: typename, id, displayUrl, isVideo,
         * trackingToken, caption, shortcode and so on, ending with displayResources and then
         * video_view_count.
         */
        public NodeBean(Parcel in) {
            this.typename = in.readString();
            this.id = in.readString();
            this.displayUrl = in.readString();
            this.isVideo = in.readByte() != 0;
            this.trackingToken = in.readString();
            // Nested beans are read with their own class loader; a null written on the other side
            // comes back as null.
            this.edgeMediaToCaption = in.readParcelable(EdgeMediaToCaptionBean.class.getClassLoader());
            this.shortcode = in.readString();
            this.commentsDisabled = in.readByte() != 0;
            this.takenAtTimestamp = in.readLong();
            this.video_url = in.readString();
            this.edgeMediaPreviewLike = in.readParcelable(EdgeMediaPreviewLikeBean.class.getClassLoader());
            this.owner = in.readParcelable(OwnerBean.class.getClassLoader());
            this.viewerHasLiked = in.readByte() != 0;
            this.viewerHasSaved = in.readByte() != 0;
            this.viewerHasSavedToCollection = in.readByte() != 0;
            this.viewerInPhotoOfYou = in.readByte() != 0;
            this.viewerCanReshare = in.readByte() != 0;
            this.thumbnailSrc = in.readString();
            this.edgeSidecarToChildren = in.readParcelable(EdgeSidecarToChildrenBean.class.getClassLoader());
            // createTypedArrayList pairs with writeTypedList and yields null when a null list was
            // written, so displayResources can be null after unparcelling.
            this.displayResources = in.createTypedArrayList(DisplayResources.CREATOR);

            // video_view_count is read last because it is written last, after the typed list.
            this.video_view_count = in.readString();
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisplayUrl() {
            return displayUrl;
        }

        public void setDisplayUrl(String displayUrl) {
            this.displayUrl = displayUrl;
        }

        public List<DisplayResources> getDisplayResources() {
            return displayResources;
        }

        public void setDisplayResources(List<DisplayResources> displayResources) {
            this.displayResources = displayResources;
        }

        /**
         * isIsVideo and isVideo below return the same field, and setIsVideo and setVideo both
         * write it.
         */
        public boolean isIsVideo() {
            return isVideo;
        }

        public void setIsVideo(boolean isVideo) {
            this.isVideo = isVideo;
        }

        public String getTrackingToken() {
            return trackingToken;
        }

        public void setTrackingToken(String trackingToken) {
            this.trackingToken = trackingToken;
        }

        public EdgeMediaToCaptionBean getEdgeMediaToCaption() {
            return edgeMediaToCaption;
        }

        public void setEdgeMediaToCaption(EdgeMediaToCaptionBean edgeMediaToCaption) {
            this.edgeMediaToCaption = edgeMediaToCaption;
        }

        public EdgeSidecarToChildrenBean getEdgeSidecarToChildren() {
            return edgeSidecarToChildren;
        }

        public void setEdgeSidecarToChildren(EdgeSidecarToChildrenBean edgeSidecarToChildren) {
            this.edgeSidecarToChildren = edgeSidecarToChildren;
        }

        public String getShortcode() {
            return shortcode;
        }

        public void setShortcode(String shortcode) {
            this.shortcode = shortcode;
        }

        public boolean isCommentsDisabled() {
            return commentsDisabled;
        }

        public void setCommentsDisabled(boolean commentsDisabled) {
            this.commentsDisabled = commentsDisabled;
        }

        public long getTakenAtTimestamp() {
            return takenAtTimestamp;
        }

        public void setTakenAtTimestamp(long takenAtTimestamp) {
            this.takenAtTimestamp = takenAtTimestamp;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public EdgeMediaPreviewLikeBean getEdgeMediaPreviewLike() {
            return edgeMediaPreviewLike;
        }

        public void setEdgeMediaPreviewLike(EdgeMediaPreviewLikeBean edgeMediaPreviewLike) {
            this.edgeMediaPreviewLike = edgeMediaPreviewLike;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public boolean isViewerHasLiked() {
            return viewerHasLiked;
        }

        public void setViewerHasLiked(boolean viewerHasLiked) {
            this.viewerHasLiked = viewerHasLiked;
        }

        public boolean isViewerHasSaved() {
            return viewerHasSaved;
        }

        public void setViewerHasSaved(boolean viewerHasSaved) {
            this.viewerHasSaved = viewerHasSaved;
        }

        public boolean isViewerHasSavedToCollection() {
            return viewerHasSavedToCollection;
        }

        public void setViewerHasSavedToCollection(boolean viewerHasSavedToCollection) {
            this.viewerHasSavedToCollection = viewerHasSavedToCollection;
        }

        public boolean isViewerInPhotoOfYou() {
            return viewerInPhotoOfYou;
        }

        public void setViewerInPhotoOfYou(boolean viewerInPhotoOfYou) {
            this.viewerInPhotoOfYou = viewerInPhotoOfYou;
        }

        public boolean isViewerCanReshare() {
            return viewerCanReshare;
        }

        public void setViewerCanReshare(boolean viewerCanReshare) {
            this.viewerCanReshare = viewerCanReshare;
        }

        public boolean isVideo() {
            return this.isVideo;
        }

        public void setVideo(boolean video) {
            this.isVideo = video;
        }

        /**
         * Converts the seconds value to milliseconds, so 1600000000 becomes 1600000000000; a zero
         * timestamp stays zero.
         */
        public long getPublishTimestamp() {
            return getTakenAtTimestamp() * 1000;
        }

        /**
         * Walks caption bean, then its first edge, then that edge's node, and returns the node
         * text; any missing link in that chain, or an empty edge list, yields an empty string.
         * Only the first edge is used, even when several exist.
         */
        public String getPostTitle() {
            EdgeMediaToCaptionBean mediaToCaption = getEdgeMediaToCaption();
            if (mediaToCaption != null) {

                List<EdgeMediaToCaptionBean.EdgesBean> edges = mediaToCaption.getEdges();
                if (edges != null && edges.size() > 0) {

                    EdgeMediaToCaptionBean.EdgesBean edgesBean = edges.get(0);
                    if (edgesBean != null) {

                        EdgeMediaToCaptionBean.EdgesBean.NoteBean2 noteText = edgesBean.getNode();
                        if (noteText != null) {

                            // The text is returned as stored, without a blank or null check.
                            return noteText.getText();
                        }
                    }
                }
            }
            return "";
        }

        /**
         * Returns the preview-like count, or 0 when the like bean is absent, so callers cannot
         * tell a missing count from zero likes.
         */
        public long getPostFavCount() {
            EdgeMediaPreviewLikeBean mediaPreviewLike = getEdgeMediaPreviewLike();
            if (mediaPreviewLike != null) {

                return mediaPreviewLike.getCount();
            }
            return 0;
        }

        /**
         * Builds the author model from the owner, or returns null when there is no owner. The
         * display name is the full name, falling back to the username when the full name is blank.
         */
        public DownloadUserModel getCoverDownloadUser() {
            // The model is created before the owner check and is discarded on the null path.
            DownloadUserModel downloadUser = new DownloadUserModel();
            OwnerBean ownerBean = getOwner();
            if (ownerBean == null) {
                return null;
            }
            String fullName = ownerBean.getFullName();
            // A blank full name, for example "", is replaced by the username such as "alice", so
            // the author name is "alice".
            if (AppHelper.isBlank(fullName)) {

                fullName = ownerBean.getUsername();
            }
            downloadUser.setAutherName(fullName);
            downloadUser.setAutherIcon(ownerBean.getProfilePicUrl());
            downloadUser.setAutherId(ownerBean.getId());
            // The profile link is the site root plus the username and a trailing slash; an empty
            // username still produces a link, ending in a double slash.
            downloadUser.setAutherLink("https://www.instagram.com/" + ownerBean.getUsername() + "/");
            downloadUser.setAutherUserName(ownerBean.getUsername());
            return downloadUser;
        }

        public String getLink() {
            // Post link as prefix plus shortcode plus "/"; a shortcode "Bx1" gives a link ending
            // in "/p/Bx1/". The result is never blank, and a null shortcode is appended as the
            // text "null". equals relies on this value for its link and URL matches.
            return new StringBuilder("https://www.instagram.com/p/").append(getShortcode()).append("/").toString();
        }

        public String getVideo_view_count() {
            return video_view_count;
        }

        public void setVideo_view_count(String video_view_count) {
            this.video_view_count = video_view_count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the contract read back by the Parcel constructor; add new fields at
            // the same position on both sides.
            dest.writeString(this.typename);
            dest.writeString(this.id);
            dest.writeString(this.displayUrl);
            dest.writeByte((byte) (this.isVideo ? 1 : 0));
            dest.writeString(this.trackingToken);
            dest.writeParcelable(this.edgeMediaToCaption, flags);
            dest.writeString(this.shortcode);
            dest.writeByte((byte) (this.commentsDisabled ? 1 : 0));
            dest.writeLong(this.takenAtTimestamp);
            dest.writeString(this.video_url);
            dest.writeParcelable(this.edgeMediaPreviewLike, flags);
            dest.writeParcelable(this.owner, flags);
            dest.writeByte((byte) (this.viewerHasLiked ? 1 : 0));
            dest.writeByte((byte) (this.viewerHasSaved ? 1 : 0));
            dest.writeByte((byte) (this.viewerHasSavedToCollection ? 1 : 0));
            dest.writeByte((byte) (this.viewerInPhotoOfYou ? 1 : 0));
            dest.writeByte((byte) (this.viewerCanReshare ? 1 : 0));
            dest.writeString(this.thumbnailSrc);
            dest.writeParcelable(this.edgeSidecarToChildren, flags);
            // writeTypedList writes a length prefix and then each element through its own
            // writeToParcel, or a marker for a null list.
            dest.writeTypedList(this.displayResources);
            dest.writeString(this.video_view_count);
        }


        /**
         * Sets the thumbnail source carried through the Parcel as thumbnailSrc.
         */
        public void setThumbnailSrc(String thumbnailSrc) {
            this.thumbnailSrc = thumbnailSrc;
        }

        /**
         * Picks a single image URL: when display resources exist, it sorts them with
         * NodePostResourceComparator and returns the src of the first entry. Otherwise it returns
         * displayUrl.
         */
        public String getPhotoUrl() {
            List<DisplayResources> resources = getDisplayResources();
            if (resources != null && resources.size() > 0) {

                NodePostResourceComparator resourceComparator = NodePostResourceComparator.INSTANCE;
                // Collections.sort reorders the stored list itself, not a copy, so
                // getDisplayResources afterwards sees the sorted order.
                Collections.sort(resources, resourceComparator);
                return resources.get(0).getSrc();
            }
            // A null or empty resource list falls back to displayUrl, which may itself be empty.
            return getDisplayUrl();
        }

        public static final Parcelable.Creator<NodeBean> CREATOR = new Creator() {
            @Override
            public NodeBean createFromParcel(Parcel source) {
                return new NodeBean(source);
            }

            @Override
            public NodeBean[] newArray(int size) {
                return new NodeBean[size];
            }
        };


    }

    /**
     * Post owner as parsed from the "owner" object; getCoverDownloadUser reads its name, username,
     * id and profile picture.
     */
    public static class OwnerBean implements Parcelable {

        @SerializedName("profile_pic_url")
        private String profilePicUrl = "";
        @SerializedName("username")
        private String username = "";
        @SerializedName("full_name")
        private String full_name = "";
        @SerializedName("id")
        private String id = "";
        @SerializedName("blocked_by_viewer")
        private boolean blocked_by_viewer;
        @SerializedName("restricted_by_viewer")
        private boolean restricted_by_viewer;
        @SerializedName("followed_by_viewer")
        private boolean followed_by_viewer;
        @SerializedName("has_blocked_viewer")
        private boolean has_blocked_viewer;
        @SerializedName("is_private")
        private boolean is_private;
        @SerializedName("is_unpublished")
        private boolean is_unpublished;
        @SerializedName("is_verified")
        private boolean is_verified;
        @SerializedName("requested_by_viewer")
        private boolean requested_by_viewer;
        @SerializedName("pass_tiering_recommendation")
        private boolean pass_tiering_recommendation;

        /**
         * Read order is id, is_verified, profilePicUrl, username, then the viewer flags and
         * full_name interleaved; this differs from declaration order and must match writeToParcel
         * exactly.
         */
        public OwnerBean(Parcel in) {
            this.id = in.readString();
            this.is_verified = in.readByte() != 0;
            this.profilePicUrl = in.readString();
            this.username = in.readString();
            this.blocked_by_viewer = in.readByte() != 0;
            this.restricted_by_viewer = in.readByte() != 0;
            this.followed_by_viewer = in.readByte() != 0;
            // full_name sits between followed_by_viewer and has_blocked_viewer in the parcel
            // layout, so moving it on one side only breaks every later field.
            this.full_name = in.readString();
            this.has_blocked_viewer = in.readByte() != 0;
            this.is_private = in.readByte() != 0;
            this.is_unpublished = in.readByte() != 0;
            this.requested_by_viewer = in.readByte() != 0;
            this.pass_tiering_recommendation = in.readByte() != 0;
        }

        public boolean isIsVerified() {
            return is_verified;
        }

        public void setIsVerified(boolean isVerified) {
            this.is_verified = isVerified;
        }

        public String getProfilePicUrl() {
            return profilePicUrl;
        }

        public void setProfilePicUrl(String profilePicUrl) {
            this.profilePicUrl = profilePicUrl;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public boolean isBlockedByViewer() {
            return blocked_by_viewer;
        }

        public void setBlockedByViewer(boolean blockedByViewer) {
            this.blocked_by_viewer = blockedByViewer;
        }

        public boolean isRestrictedByViewer() {
            return restricted_by_viewer;
        }

        public void setRestrictedByViewer(boolean restrictedByViewer) {
            this.restricted_by_viewer = restrictedByViewer;
        }

        public boolean isFollowedByViewer() {
            return followed_by_viewer;
        }

        public void setFollowedByViewer(boolean followedByViewer) {
            this.followed_by_viewer = followedByViewer;
        }

        public String getFullName() {
            return full_name;
        }

        public void setFullName(String fullName) {
            this.full_name = fullName;
        }

        public boolean isHasBlockedViewer() {
            return has_blocked_viewer;
        }

        public void setHasBlockedViewer(boolean hasBlockedViewer) {
            this.has_blocked_viewer = hasBlockedViewer;
        }

        public boolean isIsPrivate() {
            return is_private;
        }

        public void setIsPrivate(boolean isPrivate) {
            this.is_private = isPrivate;
        }

        public boolean isIsUnpublished() {
            return is_unpublished;
        }

        public void setIsUnpublished(boolean isUnpublished) {
            this.is_unpublished = isUnpublished;
        }

        public boolean isRequestedByViewer() {
            return requested_by_viewer;
        }

        public void setRequestedByViewer(boolean requestedByViewer) {
            this.requested_by_viewer = requestedByViewer;
        }

        public boolean isPassTieringRecommendation() {
            return pass_tiering_recommendation;
        }

        public void setPassTieringRecommendation(boolean passTieringRecommendation) {
            this.pass_tiering_recommendation = passTieringRecommendation;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirrors the Parcel constructor above field for field, starting with id and ending
            // with pass_tiering_recommendation.
            dest.writeString(this.id);
            dest.writeByte((byte) (this.is_verified ? 1 : 0));
            dest.writeString(this.profilePicUrl);
            dest.writeString(this.username);
            dest.writeByte((byte) (this.blocked_by_viewer ? 1 : 0));
            dest.writeByte((byte) (this.restricted_by_viewer ? 1 : 0));
            dest.writeByte((byte) (this.followed_by_viewer ? 1 : 0));
            dest.writeString(this.full_name);
            dest.writeByte((byte) (this.has_blocked_viewer ? 1 : 0));
            dest.writeByte((byte) (this.is_private ? 1 : 0));
            dest.writeByte((byte) (this.is_unpublished ? 1 : 0));
            dest.writeByte((byte) (this.requested_by_viewer ? 1 : 0));
            dest.writeByte((byte) (this.pass_tiering_recommendation ? 1 : 0));
        }

        public static final Parcelable.Creator<OwnerBean> CREATOR = new Creator() {
            @Override
            public OwnerBean createFromParcel(Parcel source) {
                return new OwnerBean(source);
            }

            @Override
            public OwnerBean[] newArray(int size) {
                return new OwnerBean[size];
            }
        };
    }

    /**
     * Holds only the like count that NodeBean.getPostFavCount returns.
     */
    public static class EdgeMediaPreviewLikeBean implements Parcelable {

        @SerializedName("count")
        private long count;

        public EdgeMediaPreviewLikeBean(Parcel in) {
            // The count is a single long, so the parcel layout is just eight bytes.
            this.count = in.readLong();
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.count);
        }

        public static final Parcelable.Creator<EdgeMediaPreviewLikeBean> CREATOR = new Creator() {
            @Override
            public EdgeMediaPreviewLikeBean createFromParcel(Parcel source) {
                return new EdgeMediaPreviewLikeBean(source);
            }

            @Override
            public EdgeMediaPreviewLikeBean[] newArray(int size) {
                return new EdgeMediaPreviewLikeBean[size];
            }
        };
    }

    /**
     * Caption container; NodeBean.getPostTitle reads the text of the first edge only.
     */
    public static class EdgeMediaToCaptionBean implements Parcelable {

        @SerializedName("edges")
        private List<EdgesBean> edges;

        public EdgeMediaToCaptionBean(Parcel in) {
            // Rebuilds the edge list with EdgesBean.CREATOR, so the list is null when a null list
            // was written.
            this.edges = in.createTypedArrayList(EdgesBean.CREATOR);
        }

        public List<EdgesBean> getEdges() {
            return edges;
        }

        public void setEdges(List<EdgesBean> edges) {
            this.edges = edges;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the edges as a typed list, which the Parcel constructor reads back with
            // createTypedArrayList.
            dest.writeTypedList(this.edges);
        }

        public static final Parcelable.Creator<EdgeMediaToCaptionBean> CREATOR = new Creator() {
            @Override
            public EdgeMediaToCaptionBean createFromParcel(Parcel source) {
                return new EdgeMediaToCaptionBean(source);
            }

            @Override
            public EdgeMediaToCaptionBean[] newArray(int size) {
                return new EdgeMediaToCaptionBean[size];
            }
        };

        /**
         * One caption edge wrapping a NoteBean2 whose text is the caption.
         */
        public static class EdgesBean implements Parcelable {

            @SerializedName("node")
            private NoteBean2 node;

            public EdgesBean(Parcel in) {
                // The wrapped note may come back null, which getPostTitle treats as no title.
                this.node = in.readParcelable(NoteBean2.class.getClassLoader());
            }

            public NoteBean2 getNode() {
                return node;
            }

            public void setNode(NoteBean2 node) {
                this.node = node;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.node, flags);
            }

            public static final Parcelable.Creator<EdgesBean> CREATOR = new Creator() {
                @Override
                public EdgesBean createFromParcel(Parcel source) {
                    return new EdgesBean(source);
                }

                @Override
                public EdgesBean[] newArray(int size) {
                    return new EdgesBean[size];
                }
            };

            /**
             * Holds the caption text itself; it is written and read as a single string.
             */
            public static class NoteBean2 implements Parcelable {

                @SerializedName("text")
                private String text = "";

                public NoteBean2(Parcel in) {
                    this.text = in.readString();
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.text);
                }

                public static final Parcelable.Creator<NoteBean2> CREATOR = new Creator() {
                    @Override
                    public NoteBean2 createFromParcel(Parcel source) {
                        return new NoteBean2(source);
                    }

                    @Override
                    public NoteBean2[] newArray(int size) {
                        return new NoteBean2[size];
                    }
                };
            }
        }
    }

    /**
     * Child items of a multi-item post, parcelled as a typed list of ItemPostModel.
     */
    public static class EdgeSidecarToChildrenBean implements Parcelable {

        @SerializedName("edges")
        private List<ItemPostModel> edges;

        public EdgeSidecarToChildrenBean(Parcel in) {
            // Uses ItemPostModel.CREATOR, so ItemPostModel must be Parcelable with a matching
            // write side.
            this.edges = in.createTypedArrayList(ItemPostModel.CREATOR);
        }

        public List<ItemPostModel> getEdges() {
            return edges;
        }

        public void setEdges(List<ItemPostModel> edges) {
            this.edges = edges;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the children as a typed list so the constructor above can rebuild them with
            // ItemPostModel.CREATOR.
            dest.writeTypedList(this.edges);
        }

        public static final Parcelable.Creator<EdgeSidecarToChildrenBean> CREATOR = new Creator() {
            @Override
            public EdgeSidecarToChildrenBean createFromParcel(Parcel source) {
                return new EdgeSidecarToChildrenBean(source);
            }

            @Override
            public EdgeSidecarToChildrenBean[] newArray(int size) {
                return new EdgeSidecarToChildrenBean[size];
            }
        };
    }

    /**
     * One candidate rendition of the post image with its source URL and configured dimensions;
     * getPhotoUrl chooses among these.
     */
    public static class DisplayResources implements Parcelable {

        @SerializedName("src")
        private String src = "";
        @SerializedName("config_width")
        private long config_width;
        @SerializedName("config_height")
        private long config_height;

        /**
         * Reads src, width and height in that order, matching writeToParcel below.
         */
        public DisplayResources(Parcel in) {
            this.src = in.readString();
            this.config_width = in.readLong();
            this.config_height = in.readLong();
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public long getConfigWidth() {
            return config_width;
        }

        public void setConfigWidth(long configWidth) {
            this.config_width = configWidth;
        }

        public long getConfigHeight() {
            return config_height;
        }

        public void setConfigHeight(long configHeight) {
            this.config_height = configHeight;
        }

        /**
         * Sums height and width rather than multiplying them, so a 1080 by 1350 entry gives 2430
         * and a 640 by 800 entry gives 1440.
         */
        public long getSize() {
            return this.config_height + this.config_width;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Width is written before height, and the Parcel constructor reads them back in that
            // same order.
            dest.writeString(this.src);
            dest.writeLong(this.config_width);
            dest.writeLong(this.config_height);
        }


        public static final Parcelable.Creator<DisplayResources> CREATOR = new Creator() {
            @Override
            public DisplayResources createFromParcel(Parcel source) {
                return new DisplayResources(source);
            }

            @Override
            public DisplayResources[] newArray(int size) {
                return new DisplayResources[size];
            }
        };
    }
}
