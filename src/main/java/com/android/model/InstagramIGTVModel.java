/*
 * Wraps one IGTV entry from a response together with a selection flag, and defines equality so a
 * list lookup can match either another IGTV model by node id or a DownloadModel by this video's
 * page link. NodeBeanX holds the node's fields; getLink builds the page address from the
 * shortcode, and getThumbnailSrc falls back to displayUrl when f_2.b reports true for
 * thumbnailSrc. The nested like, owner and caption beans hold one level of the response each; the
 * caption text sits at edgeMediaToCaption.edges[i].node.text.
 */
package com.android.model;

import h.h.e.d0.b;
import h.j.b.m.g.f_2;

import java.util.List;

public class InstagramIGTVModel {
    @b("node")
    public NodeBeanX node;

    // Equal to another IGTV model with the same node id, or to a download whose url is this video's link.
    public boolean equals(Object obj) {
        // A null argument is never equal.
        if (obj == null) {
            return false;
        }
        // First branch: both sides are IGTV models with nodes, and ids are compared only when
        // f_2.b reports false for both; for example two nodes with id "123" are equal, while ids
        // flagged by f_2.b fall through to the DownloadModel check and so end up false.
        if ((obj instanceof InstagramIGTVModel) && this.node != null) {
            NodeBeanX otherNode = ((InstagramIGTVModel) obj).getNode();
            if (otherNode != null) {
                String id = this.node.getId();
                String otherId = otherNode.getId();
                if (!(f_2.b(id) || f_2.b(otherId))) {
                    return id.equals(otherId);
                }
            }
        }
        // Second branch: a DownloadModel matches when its url equals this node's link; any other
        // type, or a missing node, is not equal.
        if (!(obj instanceof DownloadModel) || getNode() == null) {
            return false;
        }
        String url = ((DownloadModel) obj).getUrl();
        // getLink always returns a built string, so for a node whose shortcode is "ABC" a
        // DownloadModel whose url ends in /tv/ABC/ matches, and a null shortcode puts the word
        // null into the path.
        String link = getNode().getLink();
        if (f_2.b(link) || f_2.b(url)) {
            return false;
        }
        return url.equals(link);
    }

    public NodeBeanX getNode() {
        return this.node;
    }

    /**
     * A flag kept beside the node and read back as is; equals ignores it, so a selected and an
     * unselected copy of the same node still compare equal.
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setNode(NodeBeanX nodeBeanX) {
        this.node = nodeBeanX;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected;

    public static class NodeBeanX {
        @b("comments_disabled")
        public boolean commentsDisabled;
        @b("display_url")
        public String displayUrl;
        @b("edge_media_preview_like")
        public EdgeMediaPreviewLikeBean edgeMediaPreviewLike;
        @b("edge_media_to_caption")
        public EdgeMediaToCaptionBean edgeMediaToCaption;
        @b("id")
        public String id;
        public String link;
        @b("is_published")
        public boolean isPublished;
        @b("is_video")
        public boolean isVideo;
        @b("owner")
        public OwnerBean owner;
        @b("product_type")
        public String productType;
        @b("shortcode")
        public String shortcode;
        @b("taken_at_timestamp")
        public long takenAtTimestamp;
        @b("thumbnail_src")
        public String thumbnailSrc;
        @b("title")
        public String title;
        @b("__typename")
        public String typename;
        @b("video_duration")
        public double videoDuration;
        @b("video_view_count")
        public long videoViewCount;

        public String getDisplayUrl() {
            return this.displayUrl;
        }

        public EdgeMediaPreviewLikeBean getEdgeMediaPreviewLike() {
            return this.edgeMediaPreviewLike;
        }

        public EdgeMediaToCaptionBean getEdgeMediaToCaption() {
            return this.edgeMediaToCaption;
        }

        public String getId() {
            return this.id;
        }

        public String getLink() {
            // Builds the address as the fixed instagram tv prefix, then the shortcode, then a
            // trailing slash; equals compares DownloadModel urls against this value.
            return "https://www.instagram.com/tv/" + getShortcode() + "/";
        }

        public OwnerBean getOwner() {
            return this.owner;
        }

        public String getProductType() {
            return this.productType;
        }

        public String getShortcode() {
            return this.shortcode;
        }

        public long getTakenAtTimestamp() {
            return this.takenAtTimestamp;
        }

        public String getThumbnailSrc() {
            // Returns displayUrl in place of thumbnailSrc when f_2.b reports true for
            // thumbnailSrc, so the result can still be null if displayUrl is null too.
            return f_2.b(this.thumbnailSrc) ? this.displayUrl : this.thumbnailSrc;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTypename() {
            return this.typename;
        }

        public double getVideoDuration() {
            return this.videoDuration;
        }

        public long getVideoViewCount() {
            return this.videoViewCount;
        }

        public boolean isCommentsDisabled() {
            return this.commentsDisabled;
        }

        public boolean isIsPublished() {
            return this.isPublished;
        }

        public boolean isIsVideo() {
            return this.isVideo;
        }

        public void setCommentsDisabled(boolean commentsDisabled) {
            this.commentsDisabled = commentsDisabled;
        }

        public void setDisplayUrl(String displayUrl) {
            this.displayUrl = displayUrl;
        }

        public void setEdgeMediaPreviewLike(EdgeMediaPreviewLikeBean edgeMediaPreviewLikeBean) {
            this.edgeMediaPreviewLike = edgeMediaPreviewLikeBean;
        }

        public void setEdgeMediaToCaption(EdgeMediaToCaptionBean edgeMediaToCaptionBean) {
            this.edgeMediaToCaption = edgeMediaToCaptionBean;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsPublished(boolean isPublished) {
            this.isPublished = isPublished;
        }

        public void setIsVideo(boolean isVideo) {
            this.isVideo = isVideo;
        }

        public void setOwner(OwnerBean ownerBean) {
            this.owner = ownerBean;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setShortcode(String shortcode) {
            this.shortcode = shortcode;
        }

        public void setTakenAtTimestamp(long takenAtTimestamp) {
            this.takenAtTimestamp = takenAtTimestamp;
        }

        public void setThumbnailSrc(String thumbnailSrc) {
            this.thumbnailSrc = thumbnailSrc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setVideoDuration(double videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoViewCount(long videoViewCount) {
            this.videoViewCount = videoViewCount;
        }

        public static class EdgeMediaPreviewLikeBean {
            @b("count")
            public long count;

            public long getCount() {
                return this.count;
            }

            public void setCount(long count) {
                this.count = count;
            }
        }

        public static class OwnerBean {
            @b("id")
            public String id;

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Caption wrapper: the caption text is reached through edges, then each edge's node, then
         * its text.
         */
        public static class EdgeMediaToCaptionBean {
            @b("edges")
            public List<EdgesBean> edges;

            public List<EdgesBean> getEdges() {
                return this.edges;
            }

            public void setEdges(List<EdgesBean> list) {
                this.edges = list;
            }

            public static class EdgesBean {
                @b("node")
                public NodeBean node;

                public NodeBean getNode() {
                    return this.node;
                }

                public void setNode(NodeBean nodeBean) {
                    this.node = nodeBean;
                }

                public static class NodeBean {
                    @b("text")
                    public String text;

                    public String getText() {
                        return this.text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }
                }
            }
        }
    }
}
