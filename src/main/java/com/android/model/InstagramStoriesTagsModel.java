/*
 * Models a top-level reply whose entries sit at data.user.edge_highlight_reels.edges, with each
 * element parsed as an InstagramStoriesTagItemModel. Every level is its own static nested class,
 * so reaching an entry means calling getData, getUser, getEdgeHighlightReels and getEdges in turn,
 * and any of these returns null if its key was absent.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstagramStoriesTagsModel {

    @SerializedName("data")
    public DataEntity data;
    /**
     * Kept as the raw string from the reply; nothing here checks it before data is read.
     */
    @SerializedName("status")
    public String status;

    public DataEntity getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataEntity {
        @SerializedName("user")
        public UserEntityX user;

        public UserEntityX getUser() {
            return user;
        }

        public void setUser(UserEntityX user) {
            this.user = user;
        }

        public static class UserEntityX {
            @SerializedName("edge_highlight_reels")
            public EdgeHighlightReelsEntity edgeHighlightReels;

            public EdgeHighlightReelsEntity getEdgeHighlightReels() {
                return edgeHighlightReels;
            }

            public void setEdgeHighlightReels(EdgeHighlightReelsEntity edgeHighlightReels) {
                this.edgeHighlightReels = edgeHighlightReels;
            }

            public static class EdgeHighlightReelsEntity {
                /**
                 * Each element is parsed with the item class's own field mapping, and Gson keeps
                 * the JSON array order; a missing key gives null, while an empty array gives an
                 * empty list.
                 */
                @SerializedName("edges")
                public List<InstagramStoriesTagItemModel> edges;

                public List<InstagramStoriesTagItemModel> getEdges() {
                    return edges;
                }

                public void setEdges(List<InstagramStoriesTagItemModel> edges) {
                    this.edges = edges;
                }
            }
        }
    }
}
