/*
 * Gson maps a timeline response onto these nested classes: status, then data.user, whose
 * edge_web_feed_timeline holds the post edges as NodePostModel items and a page_info with
 * has_next_page and end_cursor. Nested object fields stay null when their key is absent, so a
 * reader must check data, user and the timeline before reaching the edges. String fields start as
 * "" and keep that value when a key is missing.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedModel {

    /**
     * Defaults to "", so a response without a status key reads as empty, not null.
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
        private UserEntity user;

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public static class UserEntity {

            /**
             * Stays null when the key is absent, so getEdges and getPageInfo can only be reached
             * after a null check here.
             */
            @SerializedName("edge_web_feed_timeline")
            private EdgeWebFeedTimelineEntity edgeWebFeedTimeline;
            /**
             * The id, username and profile picture URL of the user object each default to "" when
             * their keys are missing.
             */
            @SerializedName("id")
            private String id = "";
            @SerializedName("username")
            private String username = "";
            @SerializedName("profile_pic_url")
            private String profilePicUrl = "";

            public EdgeWebFeedTimelineEntity getEdgeWebFeedTimeline() {
                return edgeWebFeedTimeline;
            }

            public String getId() {
                return id;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public String getUsername() {
                return username;
            }

            public void setEdgeWebFeedTimeline(EdgeWebFeedTimelineEntity edgeWebFeedTimeline) {
                this.edgeWebFeedTimeline = edgeWebFeedTimeline;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProfilePicUrl(String profilePicUrl) {
                this.profilePicUrl = profilePicUrl;
            }

            public void setUsername(String username) {
                this.username = username;
            }


            public static class EdgeWebFeedTimelineEntity {

                /**
                 * Each element is a NodePostModel; the list is null rather than empty if "edges"
                 * is missing.
                 */
                @SerializedName("edges")
                private List<NodePostModel> edges;
                @SerializedName("page_info")
                private PageInfoEntity pageInfo;

                public List<NodePostModel> getEdges() {
                    return edges;
                }

                public PageInfoEntity getPageInfo() {
                    return pageInfo;
                }

                public void setEdges(List<NodePostModel> edges) {
                    this.edges = edges;
                }

                public void setPageInfo(PageInfoEntity pageInfo) {
                    this.pageInfo = pageInfo;
                }


                /**
                 * Paging state for the edge list. hasNextPage falls back to false and endCursor to
                 * "" when their keys are missing.
                 */
                public static class PageInfoEntity {

                    @SerializedName("has_next_page")
                    private boolean hasNextPage;
                    @SerializedName("end_cursor")
                    private String endCursor = "";

                    public String getEndCursor() {
                        return endCursor;
                    }

                    public boolean isHasNextPage() {
                        return hasNextPage;
                    }

                    public void setEndCursor(String endCursor) {
                        this.endCursor = endCursor;
                    }

                    public void setHasNextPage(boolean hasNextPage) {
                        this.hasNextPage = hasNextPage;
                    }
                }
            }
        }
    }
}
