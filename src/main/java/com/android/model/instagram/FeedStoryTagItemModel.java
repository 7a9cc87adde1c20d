/*
 * Gson target for one edge of a story reel tray: a node that holds reel timing, ranking positions,
 * capability flags and an owner account. getPublishTimeasmp is the only derived value; every other
 * getter returns the parsed field as it is. When a JSON key is missing, a primitive field defaults
 * to false or 0 and a string to "", so an absent flag reads the same as false. FeedStoryTagModel
 * collects these items in its edges list.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

public class FeedStoryTagItemModel {

    /**
     * Null when the edge has no "node" key; every other read goes through this object.
     */
    @SerializedName("node")
    private NodeBean node;

    public NodeBean getNode() {
        return node;
    }

    public void setNode(NodeBean node) {
        this.node = node;
    }

    /**
     * One reel entry. Its fields map JSON keys one to one, including "__typename", which is kept
     * as a plain string.
     */
    public static class NodeBean {

        @SerializedName("can_reply")
        private boolean canReply;
        /**
         * The raw value from the response: getPublishTimeasmp scales it by 1000, while
         * getLatestReelMedia returns it unchanged.
         */
        @SerializedName("latest_reel_media")
        private long latestReelMedia;
        /**
         * getExpiringAt returns this value unscaled; only latestReelMedia has a scaled getter.
         */
        @SerializedName("expiring_at")
        private long expiringAt;
        @SerializedName("owner")
        private OwnerBean owner;
        /**
         * Two ranking positions are kept as given, seen_ranked_position here and ranked_position
         * below, and each is 0 when absent.
         */
        @SerializedName("seen_ranked_position")
        private long seenRankedPosition;
        /**
         * Feature flags from the response, each of which reads false when missing.
         */
        @SerializedName("has_pride_media")
        private boolean hasPrideMedia;
        @SerializedName("prefetch_count")
        private long prefetchCount;
        @SerializedName("has_besties_media")
        private boolean hasBestiesMedia;
        @SerializedName("can_reshare")
        private boolean canReshare;
        /**
         * Parsed from "__typename"; it defaults to "", like id below.
         */
        @SerializedName("__typename")
        private String typename = "";
        @SerializedName("id")
        private String id = "";
        @SerializedName("muted")
        private boolean muted;
        @SerializedName("ranked_position")
        private long rankedPosition;

        public long getExpiringAt() {
            return expiringAt;
        }

        public String getId() {
            return id;
        }

        public long getLatestReelMedia() {
            return latestReelMedia;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public long getPrefetchCount() {
            return prefetchCount;
        }

        /**
         * Scales latestReelMedia by 1000, the step from seconds to milliseconds; for example, 1500
         * becomes 1500000, and a missing key gives 0. The product is computed as a long, so values
         * in the range of a seconds count do not overflow.
         */
        public long getPublishTimeasmp() {
            return (latestReelMedia * 1000);
        }

        public long getRankedPosition() {
            return rankedPosition;
        }

        public long getSeenRankedPosition() {
            return seenRankedPosition;
        }

        public String getTypename() {
            return typename;
        }

        public boolean isCanReply() {
            return canReply;
        }

        public boolean isCanReshare() {
            return canReshare;
        }

        public boolean isHasBestiesMedia() {
            return hasBestiesMedia;
        }

        public boolean isHasPrideMedia() {
            return hasPrideMedia;
        }

        public boolean isMuted() {
            return muted;
        }

        public void setCanReply(boolean canReply) {
            this.canReply = canReply;
        }

        public void setCanReshare(boolean canReshare) {
            this.canReshare = canReshare;
        }

        public void setExpiringAt(long expiringAt) {
            this.expiringAt = expiringAt;
        }

        public void setHasBestiesMedia(boolean hasBestiesMedia) {
            this.hasBestiesMedia = hasBestiesMedia;
        }

        public void setHasPrideMedia(boolean hasPrideMedia) {
            this.hasPrideMedia = hasPrideMedia;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatestReelMedia(long latestReelMedia) {
            this.latestReelMedia = latestReelMedia;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public void setPrefetchCount(long prefetchCount) {
            this.prefetchCount = prefetchCount;
        }

        public void setRankedPosition(long rankedPosition) {
            this.rankedPosition = rankedPosition;
        }

        public void setSeenRankedPosition(long seenRankedPosition) {
            this.seenRankedPosition = seenRankedPosition;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        /**
         * The account that owns the reel, mapped from "owner". All four strings default to "" and
         * both viewer flags to false when their keys are absent.
         */
        public static class OwnerBean {

            /**
             * Whether the viewing account follows this owner, and whether it has a pending follow
             * request, as reported by the response.
             */
            @SerializedName("followed_by_viewer")
            private boolean followedByViewer;
            @SerializedName("requested_by_viewer")
            private boolean requestedByViewer;
            @SerializedName("__typename")
            private String typename = "";
            @SerializedName("id")
            private String id = "";
            @SerializedName("profile_pic_url")
            private String profilePicUrl = "";
            @SerializedName("username")
            private String username = "";

            public String getId() {
                return id;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public String getTypename() {
                return typename;
            }

            public String getUsername() {
                return username;
            }

            public boolean isFollowedByViewer() {
                return followedByViewer;
            }

            public boolean isRequestedByViewer() {
                return requestedByViewer;
            }

            public void setFollowedByViewer(boolean followedByViewer) {
                this.followedByViewer = followedByViewer;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProfilePicUrl(String profilePicUrl) {
                this.profilePicUrl = profilePicUrl;
            }

            public void setRequestedByViewer(boolean requestedByViewer) {
                this.requestedByViewer = requestedByViewer;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public void setUsername(String username) {
                this.username = username;
            }

        }
    }
}
