/*
 * Models a stories response as Gson-mapped objects that can also be parcelled: a status string
 * plus a data object whose reelsMedia list holds reels. Each reel has an owner and a list of
 * StoriesItemModel entries. Parcelling walks the same tree, and each level delegates to the next
 * level's writeToParcel and CREATOR, so read and write orders must agree at every level.
 * ReelsMediaBean.getStoriesUser turns a reel's owner into a DownloadUserModel.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.model.DownloadUserModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoriesModel implements Parcelable {
    @SerializedName("data")
    private DataBean data;
    @SerializedName("status")
    private String status = "";

    /**
     * Reads data first and status second, the order writeToParcel uses. A null data written by
     * writeParcelable comes back as null.
     */
    public StoriesModel(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.status = in.readString();
    }

    public static final Creator<StoriesModel> CREATOR = new Creator<StoriesModel>() {
        @Override
        public StoriesModel createFromParcel(Parcel in) {
            return new StoriesModel(in);
        }

        @Override
        public StoriesModel[] newArray(int size) {
            return new StoriesModel[size];
        }
    };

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

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.status);
    }

    /**
     * Wraps the reels_media array. It has no other fields, so its parcel form is just the typed
     * list.
     */
    public static class DataBean implements Parcelable {
        @SerializedName("reels_media")
        private java.util.List<ReelsMediaBean> reelsMedia;

        public DataBean(Parcel in) {
            // Yields null rather than an empty list when a null reelsMedia was written.
            this.reelsMedia = in.createTypedArrayList(ReelsMediaBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public java.util.List<ReelsMediaBean> getReelsMedia() {
            return reelsMedia;
        }

        public void setReelsMedia(java.util.List<ReelsMediaBean> reelsMedia) {
            this.reelsMedia = reelsMedia;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.reelsMedia);
        }

    }

    /**
     * One reel: identity, owner, long timestamps and the list of story items. Each item parcels
     * itself through StoriesItemModel.CREATOR.
     */
    public static class ReelsMediaBean implements Parcelable {
        @SerializedName("__typename")
        private String typename = "";
        @SerializedName("id")
        private String id = "";
        @SerializedName("latest_reel_media")
        private long latestReelMedia;
        @SerializedName("owner")
        private OwnerBean owner;
        @SerializedName("items")
        private java.util.List<StoriesItemModel> items;

        @SerializedName("expiring_at")
        private long expiringAt;
        @SerializedName("seen")
        private long seen;

        /**
         * Reads typename, id, latestReelMedia, owner, expiringAt, seen and then items, matching
         * writeToParcel. A new field must take the same position in both methods, for example
         * before items in both or after it in both.
         */
        public ReelsMediaBean(Parcel in) {
            this.typename = in.readString();
            this.id = in.readString();
            this.latestReelMedia = in.readLong();
            // OwnerBean here resolves to the four-field StoriesModel.OwnerBean, not
            // StoriesItemModel.OwnerBean, because the nested class in this file takes the simple
            // name.
            this.owner = in.readParcelable(OwnerBean.class.getClassLoader());
            this.expiringAt = in.readLong();
            this.seen = in.readLong();
            this.items = in.createTypedArrayList(StoriesItemModel.CREATOR);
        }

        public static final Creator<ReelsMediaBean> CREATOR = new Creator<ReelsMediaBean>() {
            @Override
            public ReelsMediaBean createFromParcel(Parcel in) {
                return new ReelsMediaBean(in);
            }

            @Override
            public ReelsMediaBean[] newArray(int size) {
                return new ReelsMediaBean[size];
            }
        };

        public long getExpiringAt() {
            return expiringAt;
        }

        public String getId() {
            return id;
        }

        public List<StoriesItemModel> getItems() {
            return items;
        }

        public long getLatestReelMedia() {
            return latestReelMedia;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public long getSeen() {
            return seen;
        }

        /**
         * Copies the reel owner into a new DownloadUserModel. The username fills both the name and
         * the user name, the profile picture URL fills the icon, and the link is the Instagram
         * profile address with the username as its last path segment and a trailing slash, so
         * username abc gives a link ending in /abc/. When owner is null the method returns null,
         * so callers must check the result.
         */
        public DownloadUserModel getStoriesUser() {
            DownloadUserModel storiesUser = new DownloadUserModel();
            if (owner == null) return null;
            storiesUser.setAutherName(owner.getUsername());
            storiesUser.setAutherIcon(owner.getProfilePicUrl());
            storiesUser.setAutherId(owner.getId());
            storiesUser.setAutherLink("https://www.instagram.com/" + owner.getUsername() + "/");
            storiesUser.setAutherUserName(owner.getUsername());
            return storiesUser;
        }

        public String getTypename() {
            return typename;
        }

        public void setExpiringAt(long expiringAt) {
            this.expiringAt = expiringAt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItems(List<StoriesItemModel> items) {
            this.items = items;
        }

        public void setLatestReelMedia(long latestReelMedia) {
            this.latestReelMedia = latestReelMedia;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public void setSeen(long seen) {
            this.seen = seen;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.typename);
            dest.writeString(this.id);
            dest.writeLong(this.latestReelMedia);
            dest.writeParcelable(this.owner, flags);
            dest.writeLong(this.expiringAt);
            dest.writeLong(this.seen);
            dest.writeTypedList(this.items);
        }

    }

    /**
     * Reel-level owner whose parcel form is four strings, one more than the item-level owner, so
     * neither class's CREATOR can read the other's data.
     */
    public static class OwnerBean implements Parcelable {

        @SerializedName("__typename")
        private String typename = "";
        @SerializedName("id")
        private String id = "";
        @SerializedName("profile_pic_url")
        private String profilePicUrl = "";
        @SerializedName("username")
        private String username = "";

        /**
         * Reads in declaration order, typename through username, matching writeToParcel.
         */
        public OwnerBean(Parcel in) {
            this.typename = in.readString();
            this.id = in.readString();
            this.profilePicUrl = in.readString();
            this.username = in.readString();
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

        public String getTypename() {
            return typename;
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

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.typename);
            dest.writeString(this.id);
            dest.writeString(this.profilePicUrl);
            dest.writeString(this.username);
        }

    }
}
