/*
 * Maps a hashtag response onto plain Gson objects that have no parcel support. The top level can
 * carry the same DataBean shape under either the data key or the graphql key. Inside it, a
 * HashtagBean holds the tag's identity and flags plus two edge containers of NodePostModel
 * entries: a media feed with a total count and page_info, and top posts with edges only. Object
 * fields whose key is missing stay null, so either DataBean, either edge container and pageInfo
 * can be null.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagContentModel {
    @SerializedName("data")
    private DataBean data;
    /**
     * Shares DataBean with data, so a response that puts the hashtag under graphql parses into the
     * same tree. A caller reading one key gets null when the response used the other.
     */
    @SerializedName("graphql")
    private DataBean graphql;
    /**
     * Keeps its empty-string default when the JSON has no status key, because the class has an
     * implicit no-argument constructor whose initializers run.
     */
    @SerializedName("status")
    private String status = "";

    public DataBean getData() {
        return data;
    }

    public DataBean getGraphql() {
        return graphql;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setGraphql(DataBean graphql) {
        this.graphql = graphql;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {
        @SerializedName("hashtag")
        private HashtagBean hashtag;

        public HashtagBean getHashtag() {
            return hashtag;
        }

        public void setHashtag(HashtagBean hashtag) {
            this.hashtag = hashtag;
        }

        /**
         * Booleans default to false when their keys are absent, so isIsFollowing and
         * isIsTopMediaOnly cannot tell false from missing.
         */
        public static class HashtagBean {
            @SerializedName("allow_following")
            private boolean allowFollowing;
            @SerializedName("edge_hashtag_to_media")
            private EdgeHashtagToMediaBean edgeHashtagToMedia;
            @SerializedName("edge_hashtag_to_top_posts")
            private EdgeHashtagToTopPostsBean edgeHashtagToTopPosts;
            @SerializedName("is_following")
            private boolean isFollowing;
            @SerializedName("is_top_media_only")
            private boolean isTopMediaOnly;
            @SerializedName("id")
            private String id = "";
            @SerializedName("name")
            private String name = "";
            @SerializedName("profile_pic_url")
            private String profilePicUrl = "";

            public EdgeHashtagToMediaBean getEdgeHashtagToMedia() {
                return edgeHashtagToMedia;
            }

            public EdgeHashtagToTopPostsBean getEdgeHashtagToTopPosts() {
                return edgeHashtagToTopPosts;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public boolean isAllowFollowing() {
                return allowFollowing;
            }

            public boolean isIsFollowing() {
                return isFollowing;
            }

            public boolean isIsTopMediaOnly() {
                return isTopMediaOnly;
            }

            public void setAllowFollowing(boolean allowFollowing) {
                this.allowFollowing = allowFollowing;
            }

            public void setEdgeHashtagToMedia(EdgeHashtagToMediaBean edgeHashtagToMedia) {
                this.edgeHashtagToMedia = edgeHashtagToMedia;
            }

            public void setEdgeHashtagToTopPosts(EdgeHashtagToTopPostsBean edgeHashtagToTopPosts) {
                this.edgeHashtagToTopPosts = edgeHashtagToTopPosts;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsFollowing(boolean isFollowing) {
                this.isFollowing = isFollowing;
            }

            public void setIsTopMediaOnly(boolean isTopMediaOnly) {
                this.isTopMediaOnly = isTopMediaOnly;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProfilePicUrl(String profilePicUrl) {
                this.profilePicUrl = profilePicUrl;
            }

            /**
             * count is read from the JSON as-is and is not derived from edges, so it can differ
             * from the number of edges held in this page.
             */
            public static class EdgeHashtagToMediaBean {
                @SerializedName("count")
                private long count;
                @SerializedName("edges")
                private List<NodePostModel> edges;
                @SerializedName("page_info")
                private PageInfoBean pageInfo;

                public long getCount() {
                    return count;
                }

                public List<NodePostModel> getEdges() {
                    return edges;
                }

                public PageInfoBean getPageInfo() {
                    return pageInfo;
                }

                public void setCount(long count) {
                    this.count = count;
                }

                public void setEdges(List<NodePostModel> edges) {
                    this.edges = edges;
                }

                public void setPageInfo(PageInfoBean pageInfo) {
                    this.pageInfo = pageInfo;
                }

                /**
                 * Both values are filled only from page_info. endCursor stays empty rather than
                 * null when its key is absent, while hasNextPage defaults to false.
                 */
                public static class PageInfoBean {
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

            /**
             * Holds only edges, with no count or page_info, so this type carries no paging state
             * for top posts.
             */
            public static class EdgeHashtagToTopPostsBean {
                @SerializedName("edges")
                private List<NodePostModel> edges;

                public List<NodePostModel> getEdges() {
                    return edges;
                }

                public void setEdges(List<NodePostModel> edges) {
                    this.edges = edges;
                }
            }
        }
    }
}
