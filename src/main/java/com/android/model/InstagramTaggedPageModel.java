/*
 * Models a paged reply under data.user.edge_user_to_photos_of_you. It holds a total count, one
 * page of entries parsed as InstagramPostModel, and page_info with a has-next flag and an end
 * cursor. Gson fills the public fields from the annotated keys. A missing object key leaves null,
 * a missing count leaves 0, and a missing has_next_page leaves false.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstagramTaggedPageModel {

    @SerializedName("data")
    public DataBean data;
    @SerializedName("status")
    public String status;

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
        public UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            @SerializedName("edge_user_to_photos_of_you")
            public EdgeUserToPhotosOfYouBean edgeUserToPhotosOfYou;

            public EdgeUserToPhotosOfYouBean getEdgeUserToPhotosOfYou() {
                return edgeUserToPhotosOfYou;
            }

            public void setEdgeUserToPhotosOfYou(EdgeUserToPhotosOfYouBean edgeUserToPhotosOfYou) {
                this.edgeUserToPhotosOfYou = edgeUserToPhotosOfYou;
            }

            public static class EdgeUserToPhotosOfYouBean {
                /**
                 * A long, so a count above the int range still parses. It is stored separately
                 * from edges, and nothing here ties it to edges.size().
                 */
                @SerializedName("count")
                public long count;
                @SerializedName("edges")
                public List<InstagramPostModel> edges;
                @SerializedName("page_info")
                public PageInfoBean pageInfo;

                public long getCount() {
                    return count;
                }

                /**
                 * Returns the list Gson built rather than a copy, so changes made through it show
                 * up in this object.
                 */
                public List<InstagramPostModel> getEdges() {
                    return edges;
                }

                public PageInfoBean getPageInfo() {
                    return pageInfo;
                }

                public void setCount(long count) {
                    this.count = count;
                }

                public void setEdges(List<InstagramPostModel> edges) {
                    this.edges = edges;
                }

                public void setPageInfo(PageInfoBean pageInfo) {
                    this.pageInfo = pageInfo;
                }

                /**
                 * When page_info is absent, pageInfo is null, and calling isHasNextPage or
                 * getEndCursor through it throws NullPointerException; pageInfo needs a null check
                 * before either accessor is used.
                 */
                public static class PageInfoBean {
                    @SerializedName("end_cursor")
                    public String endCursor;
                    /**
                     * False when the key is missing, which reads the same as an explicit false
                     * from the reply.
                     */
                    @SerializedName("has_next_page")
                    public boolean hasNextPage;

                    public String getEndCursor() {
                        return endCursor;
                    }

                    /**
                     * The getter name is built by prefixing is to the whole field name, giving
                     * isHasNextPage.
                     */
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
