/*
 * Models a reply whose story entries sit four objects deep, at
 * data.user.feed_reels_tray.edge_reels_tray_to_reel.edges, with each element parsed as an
 * InstagramUserStoryItemModel. Every level is its own static nested class with one annotated
 * field. Reaching the list means calling getData, getUser, getFeedReelsTray,
 * getEdgeReelsTrayToReel and getEdges in turn, and any of them returns null when its key is
 * missing.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstagramUserStoryModel {


    @SerializedName("data")
    public DataEntity data;
    /**
     * The raw status string; nothing here makes reading data depend on its value.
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
            @SerializedName("feed_reels_tray")
            public FeedReelsTrayEntity feedReelsTray;

            public FeedReelsTrayEntity getFeedReelsTray() {
                return feedReelsTray;
            }

            public void setFeedReelsTray(FeedReelsTrayEntity feedReelsTray) {
                this.feedReelsTray = feedReelsTray;
            }

            public static class FeedReelsTrayEntity {
                @SerializedName("edge_reels_tray_to_reel")
                public EdgeReelsTrayToReelEntity edgeReelsTrayToReel;

                public EdgeReelsTrayToReelEntity getEdgeReelsTrayToReel() {
                    return edgeReelsTrayToReel;
                }

                public void setEdgeReelsTrayToReel(EdgeReelsTrayToReelEntity edgeReelsTrayToReel) {
                    this.edgeReelsTrayToReel = edgeReelsTrayToReel;
                }

                public static class EdgeReelsTrayToReelEntity {
                    /**
                     * Null when edges is absent and empty for an empty array. Gson keeps the array
                     * order, and getEdges returns this same list, not a copy.
                     */
                    @SerializedName("edges")
                    public List<InstagramUserStoryItemModel> edges;

                    public List<InstagramUserStoryItemModel> getEdges() {
                        return edges;
                    }

                    public void setEdges(List<InstagramUserStoryItemModel> edges) {
                        this.edges = edges;
                    }
                }
            }
        }
    }
}
