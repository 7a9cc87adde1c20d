/*
 * Gson model for a post or IGTV JSON payload. The media node can sit either under
 * graphql.shortcode_media or directly at top-level shortcode_media. Both places are read into
 * NodePostModel.NodeBean, so a reader has to try both getters. downloadModel is carried next to
 * the parsed node.
 */
package com.android.model.instagram;

import com.android.model.DownloadModel;

import com.google.gson.annotations.SerializedName;

public class HtmlPostOrIGTVModel {

    @SerializedName("graphql")
    private GraphqlBean graphql;

    /**
     * Separate from GraphqlBean.shortcodeMedia. Either one is null when its key is missing from
     * the payload.
     */
    @SerializedName("shortcode_media")
    private NodePostModel.NodeBean shortcode_media;

    private DownloadModel downloadModel;

    public DownloadModel getDownloadModel() {
        return downloadModel;
    }

    public void setDownloadModel(DownloadModel downloadModel) {
        this.downloadModel = downloadModel;
    }

    public GraphqlBean getGraphql() {
        return graphql;
    }

    public void setGraphql(GraphqlBean graphql) {
        this.graphql = graphql;
    }

    public static class GraphqlBean {

        @SerializedName("shortcode_media")
        private NodePostModel.NodeBean shortcodeMedia;

        public NodePostModel.NodeBean getShortcodeMedia() {
            return shortcodeMedia;
        }

        public void setShortcodeMedia(NodePostModel.NodeBean shortcodeMedia) {
            this.shortcodeMedia = shortcodeMedia;
        }
    }

    public NodePostModel.NodeBean getShortcode_media() {
        return shortcode_media;
    }

    public void setShortcode_media(NodePostModel.NodeBean shortcode_media) {
        this.shortcode_media = shortcode_media;
    }
}
