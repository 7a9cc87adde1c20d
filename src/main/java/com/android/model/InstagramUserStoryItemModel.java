/*
 * Models one element of the reel tray list read by InstagramUserStoryModel. It is a node wrapper
 * holding an id, two timing values, three ranking or count integers, permission and state flags,
 * and the owner's public details. Gson fills the public fields by reflection using the annotated
 * keys, while the getters and setters only read and write them. Absent keys leave strings and
 * owner null, booleans false and numbers 0, so a zero position or timestamp may mean the key was
 * missing.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

public class InstagramUserStoryItemModel {
    /**
     * This is the only key at this level, so an element lacking it parses with node null.
     */
    @SerializedName("node")
    public NodeBean node;

    public NodeBean getNode() {
        return node;
    }

    public void setNode(NodeBean node) {
        this.node = node;
    }

    public static class NodeBean {
        @SerializedName("can_reply")
        public boolean canReply;
        @SerializedName("can_reshare")
        public boolean canReshare;
        /**
         * A long, kept as the raw number from the reply; no unit conversion happens here.
         */
        @SerializedName("expiring_at")
        public long expiringAt;
        @SerializedName("has_besties_media")
        public boolean hasBestiesMedia;
        @SerializedName("has_pride_media")
        public boolean hasPrideMedia;
        @SerializedName("id")
        public String id;
        /**
         * A raw long, like expiringAt; this class never compares the two.
         */
        @SerializedName("latest_reel_media")
        public long latestReelMedia;
        @SerializedName("muted")
        public boolean muted;
        @SerializedName("owner")
        public OwnerBean owner;
        /**
         * prefetchCount, rankedPosition and seenRankedPosition are int, so a JSON value outside
         * the int range makes Gson throw instead of wrapping around.
         */
        @SerializedName("prefetch_count")
        public int prefetchCount;
        @SerializedName("ranked_position")
        public int rankedPosition;
        @SerializedName("seen_ranked_position")
        public int seenRankedPosition;
        /**
         * Bound to the key with two leading underscores, the same key that OwnerBean.typename
         * reads one level down.
         */
        @SerializedName("__typename")
        public String typename;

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

        public int getPrefetchCount() {
            return prefetchCount;
        }

        public int getRankedPosition() {
            return rankedPosition;
        }

        public int getSeenRankedPosition() {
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

        public void setPrefetchCount(int prefetchCount) {
            this.prefetchCount = prefetchCount;
        }

        public void setRankedPosition(int rankedPosition) {
            this.rankedPosition = rankedPosition;
        }

        public void setSeenRankedPosition(int seenRankedPosition) {
            this.seenRankedPosition = seenRankedPosition;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        /**
         * Besides id, username, picture URL and type name, this owner shape carries two viewer
         * flags, each of which is false when its key is absent.
         */
        public static class OwnerBean {
            @SerializedName("followed_by_viewer")
            public boolean followedByViewer;
            @SerializedName("id")
            public String id;
            @SerializedName("profile_pic_url")
            public String profilePicUrl;
            @SerializedName("requested_by_viewer")
            public boolean requestedByViewer;
            /**
             * Parsed independently of NodeBean.typename, so the two fields can hold different
             * values.
             */
            @SerializedName("__typename")
            public String typename;
            @SerializedName("username")
            public String username;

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
