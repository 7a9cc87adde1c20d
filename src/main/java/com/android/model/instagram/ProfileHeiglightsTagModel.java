/*
 * Gson root model for a profile's highlight reels response. It maps data, then user, then
 * edge_highlight_reels, then edges, and each edge is a ProfileHeiglightsTagItemModel. Every object
 * level has no default, so any of them can be null and callers must check each one on the way
 * down.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileHeiglightsTagModel {

    @SerializedName("data")
    private DataEntity data;
    /**
     * Keeps "" when the key is missing; an explicit JSON null overwrites it.
     */
    @SerializedName("status")
    private String status = "";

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
        private UserEntityX user;

        public UserEntityX getUser() {
            return user;
        }

        public void setUser(UserEntityX user) {
            this.user = user;
        }

        public static class UserEntityX {

            @SerializedName("edge_highlight_reels")
            private EdgeHighlightReelsEntity edgeHighlightReels;

            public EdgeHighlightReelsEntity getEdgeHighlightReels() {
                return edgeHighlightReels;
            }

            public void setEdgeHighlightReels(EdgeHighlightReelsEntity edgeHighlightReels) {
                this.edgeHighlightReels = edgeHighlightReels;
            }

            public static class EdgeHighlightReelsEntity {
                @SerializedName("edges")
                private List<ProfileHeiglightsTagItemModel> edges;

                public List<ProfileHeiglightsTagItemModel> getEdges() {
                    return edges;
                }

                public void setEdges(List<ProfileHeiglightsTagItemModel> edges) {
                    this.edges = edges;
                }

            }
        }
    }
}
