/*
 * Gson model for one IGTV video node, holding owner, like count, caption edges, timestamps and a
 * thumbnail. NodeIGTVModel wraps the node and adds a selection flag. Its equals lets list lookups
 * match either another NodeIGTVModel by node id or a DownloadModel whose URL equals the node's
 * getLink. getLink builds that URL from the shortcode. Helper getters such as getPostTitle,
 * getPostFavCount and getThumbnailSrc turn nested or missing JSON parts into plain values with
 * fallbacks.
 */
package com.android.model.instagram;

import com.android.model.DownloadModel;

import app.common.util.AppHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NodeIGTVModel {

    @SerializedName("node")
    private NodeBean node;

    /**
     * Not part of equals, so two models with the same id match whatever their selection state.
     */
    private boolean isSelected;

    // Equal to another model with the same node id, or to a download whose URL is this node's link.
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof NodeIGTVModel) {
            NodeBean other = ((NodeIGTVModel) obj).getNode();
            NodeBean own = this.node;
            if (own != null && other != null) {
                String idCompare = own.getId();
                String otherId = other.getId();
                // If either id is blank, this branch gives no answer, and unless obj is a
                // DownloadModel the result is false. Ids "42" and "42" give true; "42" and "" give
                // false.
                if (!AppHelper.isBlank(idCompare) && !AppHelper.isBlank(otherId)) {
                    return idCompare.equals(otherId);
                }
            }
        }
        if (obj instanceof DownloadModel) {
            NodeBean own = getNode();
            if (own != null) {
                String url = ((DownloadModel) obj).getUrl();
                // getLink always has its fixed prefix, so this test in practice only needs url to
                // be non-blank. The match is exact, trailing slash included: a download URL
                // without the final "/" does not match.
                String link = own.getLink();
                if (!AppHelper.isBlank(link) && !AppHelper.isBlank(url)) {
                    return url.equals(link);
                }
            }
        }
        return false;
    }

    public NodeBean getNode() {
        return node;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setNode(NodeBean node) {
        this.node = node;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Only the owner's id is mapped; other owner keys are dropped by Gson.
     */
    public static class OwnerBean {

        @SerializedName("id")
        private String id = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class EdgeMediaPreviewLikeBean {

        @SerializedName("count")
        private long count;

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }

    /**
     * Caption connection; each edge wraps a node with the caption text.
     */
    public static class EdgeMediaToCaptionBean {
        @SerializedName("edges")
        private List<EdgesBean> edges;

        public List<EdgesBean> getEdges() {
            return edges;
        }

        public void setEdges(List<EdgesBean> edges) {
            this.edges = edges;
        }

        public static class EdgesBean {
            @SerializedName("node")
            private NodeBean node;

            public NodeBean getNode() {
                return node;
            }

            public void setNode(NodeBean node) {
                this.node = node;
            }

            public static class NodeBean {
                @SerializedName("text")
                private String text = "";

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

        }
    }

    public static class NodeBean {

        public String getPhotoUrl() {
            // Always the display URL. Unlike getThumbnailSrc, it has no fallback when displayUrl
            // is empty.
            return getDisplayUrl();
        }

        // Text of the first caption edge, or an empty string.
        public String getPostTitle() {
            String postTitle = "";
            EdgeMediaToCaptionBean edgeMediaToCaptionBean = edgeMediaToCaption;
            if (edgeMediaToCaptionBean != null) {
                List<EdgeMediaToCaptionBean.EdgesBean> edges = edgeMediaToCaptionBean.getEdges();
                if (edges != null && edges.size() > 0) {
                    // Only edge 0 is read; any later caption edges are ignored. A null edge or a
                    // null node at index 0 also gives "".
                    EdgeMediaToCaptionBean.EdgesBean node = edges.get(0);
                    if (node != null) {
                        EdgeMediaToCaptionBean.EdgesBean.NodeBean nodeBean = node.getNode();
                        if (nodeBean != null) {
                            return nodeBean.getText();
                        }
                    }
                }
            }
            return postTitle;
        }

        public boolean isIsVideo() {
            return isVideo;
        }

        @SerializedName("id")
        private String id = "";
        @SerializedName("__typename")
        private String typename = "";
        @SerializedName("shortcode")
        private String shortcode = "";
        @SerializedName("display_url")
        private String displayUrl = "";
        @SerializedName("is_video")
        private boolean isVideo;
        @SerializedName("video_view_count")
        private long videoViewCount;
        @SerializedName("taken_at_timestamp")
        private long takenAtTimestamp;
        @SerializedName("video_duration")
        private double videoDuration;
        @SerializedName("is_published")
        private boolean isPublished;
        @SerializedName("comments_disabled")
        private boolean commentsDisabled;
        @SerializedName("thumbnail_src")
        private String thumbnailSrc = "";
        @SerializedName("product_type")
        private String productType = "";
        @SerializedName("title")
        private String title = "";
        @SerializedName("owner")
        private OwnerBean owner;
        @SerializedName("edge_media_preview_like")
        private EdgeMediaPreviewLikeBean edgeMediaPreviewLike;
        @SerializedName("edge_media_to_caption")
        private EdgeMediaToCaptionBean edgeMediaToCaption;

        public String getId() {
            return id;
        }

        public String getTypename() {
            return typename;
        }

        public String getShortcode() {
            return shortcode;
        }

        public String getDisplayUrl() {
            return displayUrl;
        }


        public boolean isCommentsDisabled() {
            return commentsDisabled;
        }

        public void setCommentsDisabled(boolean commentsDisabled) {
            this.commentsDisabled = commentsDisabled;
        }

        public long getVideoViewCount() {
            return videoViewCount;
        }

        public String getThumbnailSrc() {
            // Uses displayUrl whenever thumbnail_src is blank, for example when the key was
            // missing and the "" default stayed.
            return AppHelper.isBlank(thumbnailSrc) ? displayUrl : thumbnailSrc;
        }

        public String getTitle() {
            return title;
        }

        public String getProductType() {
            return productType;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setShortcode(String shortcode) {
            this.shortcode = shortcode;
        }

        public void setDisplayUrl(String displayUrl) {
            this.displayUrl = displayUrl;
        }

        public void setIsVideo(boolean isVideo) {
            this.isVideo = isVideo;
        }

        public double getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(double videoDuration) {
            this.videoDuration = videoDuration;
        }

        public long getTakenAtTimestamp() {
            return takenAtTimestamp;
        }

        public void setTakenAtTimestamp(long takenAtTimestamp) {
            this.takenAtTimestamp = takenAtTimestamp;
        }

        public long getPublishTimestamp() {
            // Treats the stored value as seconds and scales it to milliseconds: 1500 becomes
            // 1500000. The multiplication is done in long.
            return takenAtTimestamp * 1000L;
        }

        public void setVideoViewCount(long videoViewCount) {
            this.videoViewCount = videoViewCount;
        }

        public void setThumbnailSrc(String thumbnailSrc) {
            this.thumbnailSrc = thumbnailSrc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public boolean isIsPublished() {
            return isPublished;
        }

        public void setIsPublished(boolean isPublished) {
            this.isPublished = isPublished;
        }

        public EdgeMediaPreviewLikeBean getEdgeMediaPreviewLike() {
            return edgeMediaPreviewLike;
        }

        public void setEdgeMediaPreviewLike(EdgeMediaPreviewLikeBean edgeMediaPreviewLike) {
            this.edgeMediaPreviewLike = edgeMediaPreviewLike;
        }

        public long getPostFavCount() {
            EdgeMediaPreviewLikeBean edgeMediaPreviewLikeBean = this.edgeMediaPreviewLike;
            // Returns 0 when edge_media_preview_like was missing, so a missing count and a zero
            // count look the same.
            if (edgeMediaPreviewLikeBean != null) {
                return edgeMediaPreviewLikeBean.getCount();
            }
            return 0;
        }


        public EdgeMediaToCaptionBean getEdgeMediaToCaption() {
            return edgeMediaToCaption;
        }

        public void setEdgeMediaToCaption(EdgeMediaToCaptionBean edgeMediaToCaption) {
            this.edgeMediaToCaption = edgeMediaToCaption;
        }


        public String getLink() {
            // Built only from the shortcode: the fixed prefix, then the shortcode, then "/". An
            // empty shortcode gives the prefix plus "/" alone. DownloadModel matching in equals
            // depends on this exact form.
            String s = "https://www.instagram.com/tv/";
            return new StringBuilder(s).append(getShortcode()).append("/").toString();
        }
    }

}
