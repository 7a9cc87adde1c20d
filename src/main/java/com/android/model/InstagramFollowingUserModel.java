/*
 * Gson target for a list of accounts a user follows: data.user.edge_follow holds a count, one page
 * of edges each wrapping a node that describes an account, and page_info for paging.
 * @SerializedName maps each JSON key to a field, so the Java field names can differ from the keys
 * as long as the annotation values stay unchanged. The classes hold state only; getters and
 * setters copy values without checks, and nothing here parses or pages by itself.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object with a status string and the data tree; either may be null if the response lacks
 * that key.
 */
public class InstagramFollowingUserModel {
    @SerializedName("data")
    public DataBean data;
    @SerializedName("status")
    public String status;

    public DataBean getData() {
        return this.data;
    }

    public String getStatus() {
        return this.status;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {
        @SerializedName("user")
        public UserBean user;

        public UserBean getUser() {
            return this.user;
        }

        public void setUser(UserBean userBean) {
            this.user = userBean;
        }

        public static class UserBean {
            @SerializedName("edge_follow")
            public EdgeFollowBean edgeFollow;

            public EdgeFollowBean getEdgeFollow() {
                return this.edgeFollow;
            }

            public void setEdgeFollow(EdgeFollowBean edgeFollowBean) {
                this.edgeFollow = edgeFollowBean;
            }

            /**
             * The follow list: count, the current page of edges and the paging info.
             */
            public static class EdgeFollowBean {
                /**
                 * count is read from its own key, independent of edges, so it need not equal
                 * edges.size(); as a long it stays 0 when the key is absent.
                 */
                @SerializedName("count")
                public long count;
                /**
                 * One page of results; each element is a wrapper whose node holds the account
                 * fields.
                 */
                @SerializedName("edges")
                public List<EdgesBean> edges;
                @SerializedName("page_info")
                public PageInfoBean pageInfo;

                public long getCount() {
                    return this.count;
                }

                public List<EdgesBean> getEdges() {
                    return this.edges;
                }

                public PageInfoBean getPageInfo() {
                    return this.pageInfo;
                }

                public void setCount(long count) {
                    this.count = count;
                }

                public void setEdges(List<EdgesBean> list) {
                    this.edges = list;
                }

                public void setPageInfo(PageInfoBean pageInfoBean) {
                    this.pageInfo = pageInfoBean;
                }

                /**
                 * A wrapper with one node field, matching the edges/node nesting of the response.
                 */
                public static class EdgesBean {
                    @SerializedName("node")
                    public NodeBean node;

                    public NodeBean getNode() {
                        return this.node;
                    }

                    public void setNode(NodeBean nodeBean) {
                        this.node = nodeBean;
                    }

                    /**
                     * One account in the list. The primitive booleans stay false and
                     * taken_at_timestamp stays 0 when their keys are missing, so a false value
                     * does not show that the key was present.
                     */
                    public static class NodeBean {
                        @SerializedName("followed_by_viewer")
                        public boolean followedByViewer;
                        @SerializedName("full_name")
                        public String fullName;
                        @SerializedName("id")
                        public String id;
                        @SerializedName("is_private")
                        public boolean isPrivate;
                        @SerializedName("is_verified")
                        public boolean isVerified;
                        @SerializedName("profile_pic_url")
                        public String profilePicUrl;
                        @SerializedName("requested_by_viewer")
                        public boolean requestedByViewer;
                        /**
                         * The field keeps its snake_case key as its Java name, which is why its
                         * getter and setter are named getTaken_at_timestamp and
                         * setTaken_at_timestamp.
                         */
                        @SerializedName("taken_at_timestamp")
                        public long taken_at_timestamp;
                        @SerializedName("username")
                        public String username;

                        public String getFullName() {
                            return this.fullName;
                        }

                        public String getId() {
                            return this.id;
                        }

                        public String getProfilePicUrl() {
                            return this.profilePicUrl;
                        }

                        public long getTaken_at_timestamp() {
                            return this.taken_at_timestamp;
                        }

                        public String getUsername() {
                            return this.username;
                        }

                        public boolean isFollowedByViewer() {
                            return this.followedByViewer;
                        }

                        /**
                         * Getter names are built as "is" plus the field name, giving isIsPrivate
                         * and isIsVerified; renaming them would break callers using these exact
                         * names.
                         */
                        public boolean isIsPrivate() {
                            return this.isPrivate;
                        }

                        public boolean isIsVerified() {
                            return this.isVerified;
                        }

                        public boolean isRequestedByViewer() {
                            return this.requestedByViewer;
                        }

                        public void setFollowedByViewer(boolean followedByViewer) {
                            this.followedByViewer = followedByViewer;
                        }

                        public void setFullName(String fullName) {
                            this.fullName = fullName;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public void setIsPrivate(boolean isPrivate) {
                            this.isPrivate = isPrivate;
                        }

                        public void setIsVerified(boolean isVerified) {
                            this.isVerified = isVerified;
                        }

                        public void setProfilePicUrl(String profilePicUrl) {
                            this.profilePicUrl = profilePicUrl;
                        }

                        public void setRequestedByViewer(boolean requestedByViewer) {
                            this.requestedByViewer = requestedByViewer;
                        }

                        public void setTaken_at_timestamp(long taken_at_timestamp) {
                            this.taken_at_timestamp = taken_at_timestamp;
                        }

                        public void setUsername(String username) {
                            this.username = username;
                        }
                    }
                }

                /**
                 * Paging state for the follow list: endCursor marks where this page ended and
                 * hasNextPage says whether more accounts follow; hasNextPage reads false when the
                 * key is missing.
                 */
                public static class PageInfoBean {
                    @SerializedName("end_cursor")
                    public String endCursor;
                    @SerializedName("has_next_page")
                    public boolean hasNextPage;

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
