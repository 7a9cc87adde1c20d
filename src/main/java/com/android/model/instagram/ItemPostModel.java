/*
 * Gson model for one media item of a post, made Parcelable so it can cross Android component
 * boundaries in a Parcel. ItemPostModel only wraps a NodeBean. The NodeBean holds the item's URLs,
 * video flags and counts, and a list of DisplayResourcesBean size variants. Every Parcelable here
 * relies on its writeToParcel and its Parcel constructor handling fields in exactly the same
 * order. getPhototUrl sorts the size variants with ItemPostResourceComparator and returns the
 * first one's src, falling back to displayUrl.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.sorting.ItemPostResourceComparator;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Declares only a Parcel constructor. Gson therefore cannot call a no-argument constructor and
 * creates instances without running constructors or field initializers.
 */
public class ItemPostModel implements Parcelable {

    @SerializedName("node")
    private NodeBean node;

    public NodeBean getNode() {
        return node;
    }

    public void setNode(NodeBean node) {
        this.node = node;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the node's class name before its fields. The constructor below
        // reads it back with NodeBean's class loader, and a null node round-trips as null.
        dest.writeParcelable(this.node, flags);
    }

    public ItemPostModel(Parcel in) {
        this.node = in.readParcelable(NodeBean.class.getClassLoader());
    }

    public static final Creator<ItemPostModel> CREATOR = new Creator<ItemPostModel>() {
        @Override
        public ItemPostModel createFromParcel(Parcel source) {
            return new ItemPostModel(source);
        }

        @Override
        public ItemPostModel[] newArray(int size) {
            return new ItemPostModel[size];
        }
    };

    /**
     * Also declares only a Parcel constructor. When Gson builds it, the "" initializers do not
     * run, so string keys missing from the JSON come back null rather than empty.
     */
    public static class NodeBean implements Parcelable {

        @SerializedName("__typename")
        private String typename = "";
        @SerializedName("id")
        private String id = "";
        @SerializedName("media_preview")
        private String mediaPreview = "";
        @SerializedName("display_url")
        private String displayUrl = "";
        @SerializedName("video_url")
        private String videoUrl = "";
        @SerializedName("is_video")
        private boolean isVideo;
        @SerializedName("video_view_count")
        private long videoViewCount;
        @SerializedName("has_audio")
        private boolean hasAudio;
        @SerializedName("tracking_token")
        private String trackingToken = "";
        @SerializedName("display_resources")
        private List<DisplayResourcesBean> displayResources;

        /**
         * Reads in the write order, not the declaration order: hasAudio comes right after
         * displayUrl, and isVideo after videoViewCount. Moving any line here or in writeToParcel
         * shifts every later field.
         */
        public NodeBean(Parcel in) {
            typename = in.readString();
            id = in.readString();
            mediaPreview = in.readString();
            displayUrl = in.readString();
            // Booleans travel as one byte, 1 for true and 0 for false. Any nonzero byte reads back
            // as true.
            hasAudio = in.readByte() != 0;
            videoUrl = in.readString();
            videoViewCount = in.readLong();
            isVideo = in.readByte() != 0;
            trackingToken = in.readString();
            // Pairs with writeTypedList. A null list is written as length -1 and comes back as
            // null, not as an empty list.
            displayResources = in.createTypedArrayList(DisplayResourcesBean.CREATOR);
        }

        public String getTypename() {
            return typename;
        }

        public String getId() {
            return id;
        }

        public String getMediaPreview() {
            return mediaPreview;
        }

        public String getDisplayUrl() {
            return displayUrl;
        }

        public boolean isIsVideo() {
            return isVideo;
        }

        public boolean isHasAudio() {
            return hasAudio;
        }

        public String getTrackingToken() {
            return trackingToken;
        }

        public List<DisplayResourcesBean> getDisplayResources() {
            return displayResources;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public long getVideoViewCount() {
            return videoViewCount;
        }

        // Sorts the resources in place and takes the first one; falls back to the display URL.
        public String getPhototUrl() {
            if (this.displayResources != null && this.displayResources.size() > 0) {
                // Sorts the stored list in place, so getDisplayResources sees the new order after
                // this call. Which variant lands at index 0 depends only on
                // ItemPostResourceComparator.
                Collections.sort(this.displayResources, ItemPostResourceComparator.INSTANCE);
                return this.displayResources.get(0).getSrc();
            }
            // Reached when the list is null or empty, for example when the JSON had no
            // display_resources key.
            return getDisplayUrl();
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMediaPreview(String mediaPreview) {
            this.mediaPreview = mediaPreview;
        }

        public void setDisplayUrl(String displayUrl) {
            this.displayUrl = displayUrl;
        }

        public void setIsVideo(boolean isVideo) {
            this.isVideo = isVideo;
        }

        public void setTrackingToken(String trackingToken) {
            this.trackingToken = trackingToken;
        }

        public void setDisplayResources(List<DisplayResourcesBean> displayResources) {
            this.displayResources = displayResources;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setHasAudio(boolean hasAudio) {
            this.hasAudio = hasAudio;
        }

        public void setVideoViewCount(long videoViewCount) {
            this.videoViewCount = videoViewCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.typename);
            dest.writeString(this.id);
            dest.writeString(this.mediaPreview);
            dest.writeString(this.displayUrl);
            dest.writeByte(this.hasAudio ? (byte) 1 : (byte) 0);
            dest.writeString(this.videoUrl);
            dest.writeLong(this.videoViewCount);
            dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
            dest.writeString(this.trackingToken);
            // Last in the stream, so the constructor's createTypedArrayList must stay the last
            // read.
            dest.writeTypedList(this.displayResources);
        }

        public static final Creator<NodeBean> CREATOR = new Creator<NodeBean>() {
            @Override
            public NodeBean createFromParcel(Parcel source) {
                return new NodeBean(source);
            }

            @Override
            public NodeBean[] newArray(int size) {
                return new NodeBean[size];
            }
        };

        /**
         * One size variant of the media. Like NodeBean, it has only a Parcel constructor, so Gson
         * skips the "" default for src.
         */
        public static class DisplayResourcesBean implements Parcelable {

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.src);
                dest.writeLong(this.configWidth);
                dest.writeLong(this.configHeight);
            }

            /**
             * Reads src, width, height in the same order writeToParcel writes them.
             */
            public DisplayResourcesBean(Parcel in) {
                this.src = in.readString();
                this.configWidth = in.readLong();
                this.configHeight = in.readLong();
            }

            public static final Creator<DisplayResourcesBean> CREATOR = new Creator<DisplayResourcesBean>() {
                @Override
                public DisplayResourcesBean createFromParcel(Parcel source) {
                    return new DisplayResourcesBean(source);
                }

                @Override
                public DisplayResourcesBean[] newArray(int size) {
                    return new DisplayResourcesBean[size];
                }
            };

            @SerializedName("src")
            private String src = "";
            @SerializedName("config_width")
            private long configWidth;
            @SerializedName("config_height")
            private long configHeight;

            public String getSrc() {
                return src;
            }

            public long getConfigWidth() {
                return configWidth;
            }

            public long getConfigHeight() {
                return configHeight;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public void setConfigWidth(long configWidth) {
                this.configWidth = configWidth;
            }

            public void setConfigHeight(long configHeight) {
                this.configHeight = configHeight;
            }

            /**
             * Sum of height and width, not the area. For example, 1080 by 1350 gives 2430.
             */
            public long getSize() {
                return configHeight + configWidth;
            }
        }
    }
}
