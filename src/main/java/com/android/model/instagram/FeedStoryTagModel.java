/*
 * Gson target for a story tray response: status, then
 * data.user.feed_reels_tray.edge_reels_tray_to_reel, whose edges list holds FeedStoryTagItemModel
 * entries. Each nested object is null when its key is absent, so a reader must null-check data,
 * user, feedReelsTray and edgeReelsTrayToReel in turn before reaching the edges.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedStoryTagModel {

    /**
     * Defaults to "", so a response with no status key reads as an empty string.
     */
    @SerializedName("status")
    private String status = "";
    @SerializedName("data")
    private DataEntity data;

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

        /**
         * Holds only the reel tray; Gson skips any other user fields in the JSON because no field
         * here maps them.
         */
        public static class UserEntityX {

            @SerializedName("feed_reels_tray")
            private FeedReelsTrayEntity feedReelsTray;

            public FeedReelsTrayEntity getFeedReelsTray() {
                return feedReelsTray;
            }

            public void setFeedReelsTray(FeedReelsTrayEntity feedReelsTray) {
                this.feedReelsTray = feedReelsTray;
            }

            public static class FeedReelsTrayEntity {

                @SerializedName("edge_reels_tray_to_reel")
                private EdgeReelsTrayToReelEntity edgeReelsTrayToReel;

                public EdgeReelsTrayToReelEntity getEdgeReelsTrayToReel() {
                    return edgeReelsTrayToReel;
                }

                public void setEdgeReelsTrayToReel(EdgeReelsTrayToReelEntity edgeReelsTrayToReel) {
                    this.edgeReelsTrayToReel = edgeReelsTrayToReel;
                }

                public static class EdgeReelsTrayToReelEntity {

                    /**
                     * Null, not empty, if "edges" is missing; each element wraps one reel node.
                     */
                    @SerializedName("edges")
                    private List<FeedStoryTagItemModel> edges;

                    public List<FeedStoryTagItemModel> getEdges() {
                        return edges;
                    }

                    public void setEdges(List<FeedStoryTagItemModel> edges) {
                        this.edges = edges;
                    }

                }
            }
        }
    }

}
