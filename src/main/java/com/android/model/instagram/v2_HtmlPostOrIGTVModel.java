/*
 * Decodes a post or IGTV page that can arrive in either of two JSON shapes and exposes whichever
 * one carries the media. The context block may hold the media, display flags and a comment count.
 * The gql_data block may hold shortcode_media. Both decode into the same NodePostModel.NodeBean
 * type. getModel() hides which shape was present by returning the first media it finds, with
 * context taking priority.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

public class v2_HtmlPostOrIGTVModel {
    @SerializedName("context")
    private ContextDTO context;
    @SerializedName("gql_data")
    private GqlDataDTO gqlData;

    public static class ContextDTO {
        @SerializedName("media")
        private NodePostModel.NodeBean media;
        /**
         * The boxed flags and the comment count stay null when their keys are missing, so any
         * unboxing needs a null check first.
         */
        @SerializedName("show_igtv_ctas")
        private Boolean showIgtvCtas;
        @SerializedName("is_igtv")
        private Boolean isIgtv;
        @SerializedName("comments_count")
        private Integer commentsCount;
        @SerializedName("collapsed")
        private Boolean collapsed;

        public NodePostModel.NodeBean getMedia() {
            return media;
        }

        public Boolean getShowIgtvCtas() {
            return showIgtvCtas;
        }

        public Boolean getIsIgtv() {
            return isIgtv;
        }

        public Integer getCommentsCount() {
            return commentsCount;
        }

        public Boolean getCollapsed() {
            return collapsed;
        }

        public void setMedia(NodePostModel.NodeBean media) {
            this.media = media;
        }

        public void setShowIgtvCtas(Boolean showIgtvCtas) {
            this.showIgtvCtas = showIgtvCtas;
        }

        public void setIsIgtv(Boolean isIgtv) {
            this.isIgtv = isIgtv;
        }

        public void setCommentsCount(Integer commentsCount) {
            this.commentsCount = commentsCount;
        }

        public void setCollapsed(Boolean collapsed) {
            this.collapsed = collapsed;
        }
    }

    public static class GqlDataDTO {
        @SerializedName("shortcode_media")
        private NodePostModel.NodeBean shortcodeMedia;

        public NodePostModel.NodeBean getShortcodeMedia() {
            return shortcodeMedia;
        }

        public void setShortcodeMedia(NodePostModel.NodeBean shortcodeMedia) {
            this.shortcodeMedia = shortcodeMedia;
        }
    }

    public ContextDTO getContext() {
        return context;
    }

    public GqlDataDTO getGqlData() {
        return gqlData;
    }

    public void setContext(ContextDTO context) {
        this.context = context;
    }

    public void setGqlData(GqlDataDTO gqlData) {
        this.gqlData = gqlData;
    }

    /**
     * Tries context.media first, then gqlData.shortcodeMedia, and returns null only when both are
     * missing. Suppose context is present with null media and gql_data holds a node: the first
     * branch falls through and the gql_data node is returned. If both hold a node, the context
     * node wins and gql_data is ignored.
     */
    public NodePostModel.NodeBean getModel() {
        if (context != null) {
            NodePostModel.NodeBean mPostNode = context.getMedia();
            if (mPostNode != null) {
                return mPostNode;
            }
        }
        if (gqlData != null) {
            NodePostModel.NodeBean mPostNode = gqlData.getShortcodeMedia();
            if (mPostNode != null) {
                return mPostNode;
            }
        }
        // Reached when neither block exists or neither holds media, so callers must handle a null
        // result.
        return null;
    }
}
