/*
 * Gson data model for a JSON response listing the accounts a user follows. The data is nested as
 * data, then user, then edge_follow. edge_follow holds a total count, a page_info block with
 * has_next_page and end_cursor, and a list of edges. Each edge wraps one node describing a single
 * account. Object fields have no default, so each level can be null and must be checked on the way
 * down. String fields start as the empty string, so a key missing from the JSON leaves "" rather
 * than null.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowingUserModel {

    /**
     * Null when the response has no "data" key. Callers must check it before reaching user and
     * edge_follow.
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * Keeps "" when the key is absent. An explicit JSON null still overwrites it with null,
     * because Gson sets object fields to whatever it reads.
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

    /**
     * Wraps the single user object found under "data".
     */
    public static class DataBean {

        @SerializedName("user")
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    /**
     * Maps only the edge_follow connection. Any other user keys in the JSON have no field here and
     * are dropped by Gson.
     */
    public static class UserBean {

        @SerializedName("edge_follow")
        private EdgeFollowBean edgeFollow;

        public EdgeFollowBean getEdgeFollow() {
            return edgeFollow;
        }

        public void setEdgeFollow(EdgeFollowBean edgeFollow) {
            this.edgeFollow = edgeFollow;
        }
    }

    /**
     * One page of the follow connection. count is the total the JSON reports, so it can be larger
     * than edges.size() when only part of the list came back.
     */
    public static class EdgeFollowBean {

        @SerializedName("count")
        private long count;
        @SerializedName("page_info")
        private PageInfoBean pageInfo;
        @SerializedName("edges")
        private List<EdgesBean> edges;

        public long getCount() {
            return count;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public List<EdgesBean> getEdges() {
            return edges;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public void setEdges(List<EdgesBean> edges) {
            this.edges = edges;
        }
    }

    /**
     * Paging state sent next to the edges of one page.
     */
    public static class PageInfoBean {

        @SerializedName("has_next_page")
        private boolean hasNextPage;
        @SerializedName("end_cursor")
        private String endCursor = "";

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public String getEndCursor() {
            return endCursor;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setEndCursor(String endCursor) {
            this.endCursor = endCursor;
        }
    }

    /**
     * Wraps the one followed account found under "node".
     */
    public static class EdgesBean {

        @SerializedName("node")
        private NodeBean node;

        public NodeBean getNode() {
            return node;
        }

        public void setNode(NodeBean node) {
            this.node = node;
        }

        /**
         * One followed account. Booleans default to false and the timestamp to 0 when their keys
         * are missing.
         */
        public static class NodeBean {

            @SerializedName("id")
            private String id = "";
            @SerializedName("username")
            private String username = "";
            @SerializedName("is_verified")
            private boolean isVerified;
            @SerializedName("profile_pic_url")
            private String profilePicUrl = "";
            @SerializedName("full_name")
            private String fullName = "";
            @SerializedName("followed_by_viewer")
            private boolean followedByViewer;
            @SerializedName("requested_by_viewer")
            private boolean requestedByViewer;
            @SerializedName("taken_at_timestamp")
            private long taken_at_timestamp;
            @SerializedName("is_private")
            private boolean isPrivate;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public boolean isIsVerified() {
                return isVerified;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public String getFullName() {
                return fullName;
            }

            public boolean isFollowedByViewer() {
                return followedByViewer;
            }

            public boolean isRequestedByViewer() {
                return requestedByViewer;
            }

            public long getTaken_at_timestamp() {
                return taken_at_timestamp;
            }

            public boolean isIsPrivate() {
                return isPrivate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setIsVerified(boolean isVerified) {
                this.isVerified = isVerified;
            }

            public void setProfilePicUrl(String profilePicUrl) {
                this.profilePicUrl = profilePicUrl;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setFollowedByViewer(boolean followedByViewer) {
                this.followedByViewer = followedByViewer;
            }

            public void setRequestedByViewer(boolean requestedByViewer) {
                this.requestedByViewer = requestedByViewer;
            }

            public void setTaken_at_timestamp(long taken_at_timestamp) {
                this.taken_at_timestamp = taken_at_timestamp;
            }

            public void setIsPrivate(boolean isPrivate) {
                this.isPrivate = isPrivate;
            }
        }
    }
}
