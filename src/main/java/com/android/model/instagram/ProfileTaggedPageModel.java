/*
 * Maps the data.user.edge_user_to_photos_of_you response onto nested classes whose fields Gson
 * fills by their @SerializedName keys. Its entries are NodePostModel, the same element type the
 * profile post and saved models use, so code taking a List<NodePostModel> can handle all three.
 * The bean at the bottom carries count, page_info and edges, and each level up to data may be null
 * when the JSON omits it.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileTaggedPageModel {

    @SerializedName("data")
    private DataBean data;
    /**
     * Starts as "" so a reply without status gives callers an empty string instead of null.
     */
    @SerializedName("status")
    private String status = "";

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        @SerializedName("user")
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            @SerializedName("edge_user_to_photos_of_you")
            private EdgeUserToPhotosOfYouBean edgeUserToPhotosOfYou;

            public EdgeUserToPhotosOfYouBean getEdgeUserToPhotosOfYou() {
                return this.edgeUserToPhotosOfYou;
            }

            public void setEdgeUserToPhotosOfYou(EdgeUserToPhotosOfYouBean edgeUserToPhotosOfYou) {
                this.edgeUserToPhotosOfYou = edgeUserToPhotosOfYou;
            }

            public static class EdgeUserToPhotosOfYouBean {

                /**
                 * Parsed as a long straight from the JSON and not tied to edges.size(); 0 means
                 * either no items or an absent key.
                 */
                @SerializedName("count")
                private long count;
                @SerializedName("page_info")
                private PageInfoBean pageInfo;
                @SerializedName("edges")
                private List<NodePostModel> edges;

                public long getCount() {
                    return this.count;
                }

                public PageInfoBean getPageInfo() {
                    return this.pageInfo;
                }

                public void setCount(long count) {
                    this.count = count;
                }

                public void setPageInfo(PageInfoBean pageInfo) {
                    this.pageInfo = pageInfo;
                }

                public List<NodePostModel> getEdges() {
                    return edges;
                }

                public void setEdges(List<NodePostModel> edges) {
                    this.edges = edges;
                }

                /**
                 * Nested three classes deep and separate from the same-named types in the other
                 * page models, so its value cannot be passed where one of those is expected.
                 */
                public static class PageInfoBean {

                    @SerializedName("end_cursor")
                    private String endCursor = "";
                    /**
                     * Defaults to false, so a page_info block without has_next_page reads as the
                     * last page.
                     */
                    @SerializedName("has_next_page")
                    private boolean hasNextPage;

                    public String getEndCursor() {
                        return this.endCursor;
                    }

                    public boolean isHasNextPage() {
                        return this.hasNextPage;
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
