/*
 * Describes a feed-timeline response as plain nested objects: a status string and data whose user
 * carries id, username, profile picture and an edge_web_feed_timeline. That timeline holds one
 * page of InstagramPostModel entries in edges and a page_info block with an end cursor and a
 * has-next-page flag. Fields are public and mapped to response keys through @b annotations; the
 * getters and setters add no logic, and no class here is Parcelable.
 */
package com.android.model;

import h.h.e.d0.b;

import java.util.List;

/**
 * Root of the feed response, holding a status string and the data object.
 */
public class InstagramFeedModel {
    @b("data")
    public DataEntity data;
    @b("status")
    public String status;

    public DataEntity getData() {
        return this.data;
    }

    public String getStatus() {
        return this.status;
    }

    public void setData(DataEntity dataEntity) {
        this.data = dataEntity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataEntity {
        @b("user")
        public UserEntity user;

        public UserEntity getUser() {
            return this.user;
        }

        public void setUser(UserEntity userEntity) {
            this.user = userEntity;
        }

        /**
         * The user whose timeline this is; the feed itself sits one level lower in
         * edgeWebFeedTimeline.
         */
        public static class UserEntity {
            @b("edge_web_feed_timeline")
            public EdgeWebFeedTimelineEntity edgeWebFeedTimeline;
            @b("id")
            public String id;
            @b("profile_pic_url")
            public String profilePicUrl;
            @b("username")
            public String username;

            public EdgeWebFeedTimelineEntity getEdgeWebFeedTimeline() {
                return this.edgeWebFeedTimeline;
            }

            public String getId() {
                return this.id;
            }

            public String getProfilePicUrl() {
                return this.profilePicUrl;
            }

            public String getUsername() {
                return this.username;
            }

            public void setEdgeWebFeedTimeline(EdgeWebFeedTimelineEntity edgeWebFeedTimelineEntity) {
                this.edgeWebFeedTimeline = edgeWebFeedTimelineEntity;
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

            /**
             * One page of the timeline; the posts are in edges and the paging state for the next
             * page is in pageInfo.
             */
            public static class EdgeWebFeedTimelineEntity {
                @b("edges")
                public List<InstagramPostModel> edges;
                @b("page_info")
                public PageInfoEntity pageInfo;

                public List<InstagramPostModel> getEdges() {
                    return this.edges;
                }

                public PageInfoEntity getPageInfo() {
                    return this.pageInfo;
                }

                public void setEdges(List<InstagramPostModel> list) {
                    this.edges = list;
                }

                public void setPageInfo(PageInfoEntity pageInfoEntity) {
                    this.pageInfo = pageInfoEntity;
                }

                /**
                 * Paging state returned with the page: endCursor marks where this page ended, and
                 * hasNextPage tells whether more entries follow it.
                 */
                public static class PageInfoEntity {
                    @b("end_cursor")
                    public String endCursor;
                    /**
                     * As a primitive this starts false, so an object whose flag is never set
                     * reports that no further page exists.
                     */
                    @b("has_next_page")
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
