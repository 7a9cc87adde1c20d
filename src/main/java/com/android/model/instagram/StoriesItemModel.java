/*
 * Holds one story entry that Gson fills from JSON through the SerializedName keys, and that
 * Android can pass between components as a Parcelable. The outer item owns an owner record and two
 * lists of resource variants. Each nested type writes and reads its own fields in a fixed order,
 * and the outer writeToParcel and Parcel constructor chain these together. getPhotoUrl and
 * getVideoUrl each pick one source by sorting their list in place with an external comparator and
 * taking the first entry, so calling either one reorders the list that the matching getter
 * returns.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.sorting.StoriesImageComparator;
import app.download.sorting.StoriesVideoComparator;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class StoriesItemModel implements Parcelable {

    /**
     * Has no SerializedName key and no getter in this class. Its value comes from setLink or from
     * the parcel, where it is the first string written and read.
     */
    private String link = "";

    @SerializedName("__typename")
    private String typename = "";
    @SerializedName("id")
    private String id = "";
    @SerializedName("display_url")
    private String displayUrl = "";
    @SerializedName("media_preview")
    private String mediaPreview = "";
    @SerializedName("tracking_token")
    private String trackingToken = "";

    @SerializedName("taken_at_timestamp")
    private long takenAtTimestamp;
    @SerializedName("expiring_at_timestamp")
    private long expiringAtTimestamp;
    @SerializedName("is_video")
    private boolean isVideo;
    @SerializedName("should_log_client_event")
    private boolean shouldLogClientEvent;

    /**
     * Has no SerializedName key. It travels through the parcel as a 1 or 0 byte next to the
     * JSON-backed fields and changes through setSelected.
     */
    private boolean isSelected;

    @SerializedName("video_duration")
    private double videoDuration;
    @SerializedName("owner")
    private OwnerBean owner;

    @SerializedName("display_resources")
    private List<DisplayResourcesBean> displayResources;
    @SerializedName("video_resources")
    private List<VideoResourcesBean> videoResources;

    /**
     * Rebuilds an item by reading fields in exactly the order writeToParcel writes them. A Parcel
     * carries no field names, so moving, adding or removing a read without the matching write
     * shifts every later value. For example, reading takenAtTimestamp before mediaPreview would
     * read string bytes as a long.
     */
    public StoriesItemModel(Parcel in) {
        link = in.readString();
        this.typename = in.readString();
        this.id = in.readString();
        this.displayUrl = in.readString();
        this.mediaPreview = in.readString();
        this.takenAtTimestamp = in.readLong();
        this.expiringAtTimestamp = in.readLong();
        // Booleans travel as a single byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.isVideo = in.readByte() != 0;
        // The owner is nested as its own Parcelable, and a null owner written by writeParcelable
        // reads back here as null.
        this.owner = (OwnerBean) in.readParcelable(OwnerBean.class.getClassLoader());
        this.shouldLogClientEvent = in.readByte() != 0;
        this.trackingToken = in.readString();
        this.isSelected = in.readByte() != 0;
        this.videoDuration = in.readDouble();
        // createTypedArrayList rebuilds each element through the nested CREATOR. It returns null
        // when writeTypedList was given a null list, so both lists can still be null after
        // unparceling.
        this.displayResources = in.createTypedArrayList(DisplayResourcesBean.CREATOR);
        this.videoResources = in.createTypedArrayList(VideoResourcesBean.CREATOR);
    }

    public static final Creator<StoriesItemModel> CREATOR = new Creator<StoriesItemModel>() {
        @Override
        public StoriesItemModel createFromParcel(Parcel in) {
            return new StoriesItemModel(in);
        }

        @Override
        public StoriesItemModel[] newArray(int size) {
            return new StoriesItemModel[size];
        }
    };

    /**
     * Returns the stored list itself. Once getPhotoUrl has run, its order is the comparator's
     * order, not the JSON order.
     */
    public List<DisplayResourcesBean> getDisplayResources() {
        return displayResources;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public long getExpiringAtTimestamp() {
        return expiringAtTimestamp;
    }

    public String getId() {
        return id;
    }

    public String getMediaPreview() {
        return mediaPreview;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    /**
     * Sorts displayResources in place with StoriesImageComparator and returns the src of the first
     * entry, so which variant wins depends wholly on that comparator. When the list is null or
     * empty it falls back to displayUrl; for example, an item whose JSON has no display_resources
     * yields its display_url. Each call sorts the shared list again.
     */
    public String getPhotoUrl() {
        if (this.displayResources != null) {
            if (this.displayResources.size() > 0) {
                Collections.sort(this.displayResources, StoriesImageComparator.INSTANCE);
                return this.displayResources.get(0).getSrc();
            }
        }
        return this.getDisplayUrl();
    }

    public long getTakenAtTimestamp() {
        return takenAtTimestamp;
    }

    public String getTrackingToken() {
        return trackingToken;
    }

    public String getTypename() {
        return typename;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public List<VideoResourcesBean> getVideoResources() {
        return videoResources;
    }

    /**
     * Mirrors getPhotoUrl for video: sorts videoResources in place with StoriesVideoComparator and
     * returns the first entry's src. There is no fallback field, so a null or empty list yields an
     * empty string rather than null.
     */
    public String getVideoUrl() {
        if (this.videoResources != null) {
            if (this.videoResources.size() > 0) {
                Collections.sort(videoResources, StoriesVideoComparator.INSTANCE);
                return this.videoResources.get(0).getSrc();
            }

        }
        return "";
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShouldLogClientEvent() {
        return shouldLogClientEvent;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setDisplayResources(List<DisplayResourcesBean> displayResources) {
        this.displayResources = displayResources;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setExpiringAtTimestamp(long expiringAtTimestamp) {
        this.expiringAtTimestamp = expiringAtTimestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMediaPreview(String mediaPreview) {
        this.mediaPreview = mediaPreview;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShouldLogClientEvent(boolean shouldLogClientEvent) {
        this.shouldLogClientEvent = shouldLogClientEvent;
    }

    public void setTakenAtTimestamp(long takenAtTimestamp) {
        this.takenAtTimestamp = takenAtTimestamp;
    }

    public void setTrackingToken(String trackingToken) {
        this.trackingToken = trackingToken;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoResources(List<VideoResourcesBean> videoResources) {
        this.videoResources = videoResources;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. The owner goes through its own
     * writeToParcel with the same flags, and each resource list is written as a length followed by
     * each element's own fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(typename);
        dest.writeString(id);
        dest.writeString(displayUrl);
        dest.writeString(mediaPreview);
        dest.writeLong(takenAtTimestamp);
        dest.writeLong(expiringAtTimestamp);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeParcelable(owner, flags);
        dest.writeByte((byte) (shouldLogClientEvent ? 1 : 0));
        dest.writeString(trackingToken);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeDouble(videoDuration);
        dest.writeTypedList(displayResources);
        dest.writeTypedList(videoResources);
    }

    /**
     * One image variant of an item; getPhotoUrl returns its src when this entry sorts first.
     */
    public static class DisplayResourcesBean implements Parcelable {

        @SerializedName("src")
        private String src = "";
        @SerializedName("config_width")
        private long configWidth;
        @SerializedName("config_height")
        private long configHeight;

        public DisplayResourcesBean(Parcel in) {
            this.src = in.readString();
            this.configWidth = in.readLong();
            this.configHeight = in.readLong();
        }

        public static final Creator<DisplayResourcesBean> CREATOR = new Creator<DisplayResourcesBean>() {
            @Override
            public DisplayResourcesBean createFromParcel(Parcel in) {
                return new DisplayResourcesBean(in);
            }

            @Override
            public DisplayResourcesBean[] newArray(int size) {
                return new DisplayResourcesBean[size];
            }
        };

        public long getConfigHeight() {
            return configHeight;
        }

        public long getConfigWidth() {
            return configWidth;
        }

        /**
         * Adds height and width instead of multiplying them, so a 1080 by 1920 variant gives 3000
         * and a 640 by 1136 one gives 1776. The value can rank variants but is not a pixel count.
         */
        public long getSize() {
            return configHeight + configWidth;
        }

        public String getSrc() {
            return src;
        }

        public void setConfigHeight(long configHeight) {
            this.configHeight = configHeight;
        }

        public void setConfigWidth(long configWidth) {
            this.configWidth = configWidth;
        }

        public void setSrc(String src) {
            this.src = src;
        }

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
    }

    /**
     * Owner record for a single item, with three strings. It is separate from the four-field
     * OwnerBean in StoriesModel, and because the field counts differ, the two cannot read each
     * other's parcel data.
     */
    public static class OwnerBean implements Parcelable {
        @SerializedName("id")
        private String id = "";
        @SerializedName("username")
        private String username = "";
        @SerializedName("profile_pic_url")
        private String profilePicUrl = "";

        public OwnerBean(Parcel in) {
            this.id = in.readString();
            this.username = in.readString();
            this.profilePicUrl = in.readString();

        }

        public static final Creator<OwnerBean> CREATOR = new Creator<OwnerBean>() {
            @Override
            public OwnerBean createFromParcel(Parcel in) {
                return new OwnerBean(in);
            }

            @Override
            public OwnerBean[] newArray(int size) {
                return new OwnerBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getProfilePicUrl() {
            return profilePicUrl;
        }

        public String getUsername() {
            return username;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.username);
            dest.writeString(this.profilePicUrl);
        }
    }

    /**
     * One video variant of an item; getVideoUrl returns the src of whichever entry
     * StoriesVideoComparator places first.
     */
    public static class VideoResourcesBean implements Parcelable {

        @SerializedName("src")
        private String src = "";
        @SerializedName("mime_type")
        private String mimeType = "";
        @SerializedName("profile")
        private String profile = "";

        @SerializedName("config_height")
        private long configHeight;
        @SerializedName("config_width")
        private long configWidth;

        /**
         * Reads width before height even though the fields are declared height first. The order
         * must match writeToParcel, which writes src, width, height, mimeType, then profile.
         */
        public VideoResourcesBean(Parcel in) {
            this.src = in.readString();
            this.configWidth = in.readLong();
            this.configHeight = in.readLong();
            this.mimeType = in.readString();
            this.profile = in.readString();
        }

        public static final Creator<VideoResourcesBean> CREATOR = new Creator<VideoResourcesBean>() {
            @Override
            public VideoResourcesBean createFromParcel(Parcel in) {
                return new VideoResourcesBean(in);
            }

            @Override
            public VideoResourcesBean[] newArray(int size) {
                return new VideoResourcesBean[size];
            }
        };

        public long getConfigHeight() {
            return configHeight;
        }

        public long getConfigWidth() {
            return configWidth;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getProfile() {
            return profile;
        }

        /**
         * Same height-plus-width sum as DisplayResourcesBean.getSize; for example, 720 plus 1280
         * gives 2000.
         */
        public long getSize() {
            return configHeight + configWidth;
        }

        public String getSrc() {
            return src;
        }

        public void setConfigHeight(long configHeight) {
            this.configHeight = configHeight;
        }

        public void setConfigWidth(long configWidth) {
            this.configWidth = configWidth;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.src);
            dest.writeLong(this.configWidth);
            dest.writeLong(this.configHeight);
            dest.writeString(this.mimeType);
            dest.writeString(this.profile);
        }
    }
}
