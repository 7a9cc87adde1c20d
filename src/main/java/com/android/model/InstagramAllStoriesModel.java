/*
 * Holds a story-reel response (a status string plus a data object listing reels, each with an
 * owner and story items) and lets the whole tree travel through an Android Parcel. Every level's
 * writeToParcel writes its fields in a fixed order, and the constructor taking a Parcel reads them
 * back in that same order, so the two must always be edited together. Nested single objects go
 * through writeParcelable and readParcelable with a class loader, and lists go through
 * writeTypedList and createTypedArrayList using the element type's CREATOR. Android rebuilds each
 * level through the static CREATOR declared at that level.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import h.h.e.d0.b;

import java.util.List;

/**
 * Top of the parcelable tree; its only constructor takes a Parcel, so code outside parceling gets
 * instances from elsewhere and fills them through the setters.
 */
public class InstagramAllStoriesModel implements Parcelable {
    @b("data")
    public DataBean data;
    @b("status")
    public String status;

    /**
     * Reads data and then status, the same order writeToParcel uses; swapping either side would
     * make status be read from the bytes of the nested object.
     */
    public InstagramAllStoriesModel(Parcel in) {
        // readParcelable needs a class loader to find DataBean's CREATOR, and a null data written
        // by writeParcelable comes back as null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.status = in.readString();
    }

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

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on unchanged so the nested object is written under the same
        // conditions as its parent.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.status);
    }

    /**
     * Wraps the reel list; its Parcel layout is just the typed list.
     */
    public static class DataBean implements Parcelable {
        @b("reels_media")
        public List<ReelsMediaBean> reelsMedia;

        public DataBean(Parcel in) {
            // createTypedArrayList rebuilds each element through ReelsMediaBean.CREATOR; a list
            // written as null comes back as null, and an empty list comes back empty.
            this.reelsMedia = in.createTypedArrayList(ReelsMediaBean.CREATOR);
        }

        public List<ReelsMediaBean> getReelsMedia() {
            return this.reelsMedia;
        }

        public void setReelsMedia(List<ReelsMediaBean> list) {
            this.reelsMedia = list;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes a count and then each element's own writeToParcel output
            // without any class name, so the reader must know the element type, which is why the
            // constructor names ReelsMediaBean.CREATOR.
            dest.writeTypedList(this.reelsMedia);
        }

        /**
         * One reel: the owner, its items and three long values, parceled in the order typename,
         * id, latestReelMedia, owner, expiringAt, seen, items.
         */
        public static class ReelsMediaBean implements Parcelable {
            @b("expiring_at")
            public long expiringAt;
            @b("id")
            public String id;
            @b("items")
            public List<InstagramStoriesModel> items;
            @b("latest_reel_media")
            public long latestReelMedia;
            @b("owner")
            public OwnerBean owner;
            @b("seen")
            public long seen;
            @b("__typename")
            public String typename;

            /**
             * The read order here must match writeToParcel below field for field; adding a field
             * means inserting it at the same position on both sides.
             */
            public ReelsMediaBean(Parcel in) {
                this.typename = in.readString();
                this.id = in.readString();
                this.latestReelMedia = in.readLong();
                // The cast is needed because readParcelable is generic only in its return and is
                // called with a class loader here, not a class.
                this.owner = (OwnerBean) in.readParcelable(OwnerBean.class.getClassLoader());
                this.expiringAt = in.readLong();
                this.seen = in.readLong();
                // Items are rebuilt through InstagramStoriesModel.CREATOR, so that class must stay
                // Parcelable and keep a CREATOR for this line to work.
                this.items = in.createTypedArrayList(InstagramStoriesModel.CREATOR);
            }

            public long getExpiringAt() {
                return this.expiringAt;
            }

            public String getId() {
                return this.id;
            }

            public List<InstagramStoriesModel> getItems() {
                return this.items;
            }

            public long getLatestReelMedia() {
                return this.latestReelMedia;
            }

            public OwnerBean getOwner() {
                return this.owner;
            }

            public long getSeen() {
                return this.seen;
            }

            public String getTypename() {
                return this.typename;
            }

            public void setExpiringAt(long expiringAt) {
                this.expiringAt = expiringAt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setItems(List<InstagramStoriesModel> list) {
                this.items = list;
            }

            public void setLatestReelMedia(long latestReelMedia) {
                this.latestReelMedia = latestReelMedia;
            }

            public void setOwner(OwnerBean ownerBean) {
                this.owner = ownerBean;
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
                // The owner is written with its class name so readParcelable can locate
                // OwnerBean's CREATOR on the way back.
                dest.writeParcelable(this.owner, flags);
                dest.writeLong(this.expiringAt);
                dest.writeLong(this.seen);
                dest.writeTypedList(this.items);
            }

            /**
             * Owner of a reel, parceled as four strings in the order typename, id, profilePicUrl,
             * username.
             */
            public static class OwnerBean implements Parcelable {
                @b("id")
                public String id;
                @b("profile_pic_url")
                public String profilePicUrl;
                @b("__typename")
                public String typename;
                @b("username")
                public String username;

                /**
                 * Reads the four strings in the same order writeToParcel writes them; null strings
                 * survive the round trip as null.
                 */
                public OwnerBean(Parcel in) {
                    this.typename = in.readString();
                    this.id = in.readString();
                    this.profilePicUrl = in.readString();
                    this.username = in.readString();
                }

                public String getId() {
                    return this.id;
                }

                public String getProfilePicUrl() {
                    return this.profilePicUrl;
                }

                public String getTypename() {
                    return this.typename;
                }

                public String getUsername() {
                    return this.username;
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

                /**
                 * Required by Android for readParcelable on an OwnerBean, which uses this field to
                 * create the object from the Parcel.
                 */
                public static final Parcelable.Creator<OwnerBean> CREATOR = new Parcelable.Creator<OwnerBean>() {
                    public OwnerBean createFromParcel(Parcel in) {
                        return new OwnerBean(in);
                    }

                    public OwnerBean[] newArray(int size) {
                        return new OwnerBean[size];
                    }
                };
            }

            /**
             * Used by DataBean's createTypedArrayList to rebuild each reel.
             */
            public static final Parcelable.Creator<ReelsMediaBean> CREATOR = new Parcelable.Creator<ReelsMediaBean>() {
                public ReelsMediaBean createFromParcel(Parcel in) {
                    return new ReelsMediaBean(in);
                }

                public ReelsMediaBean[] newArray(int size) {
                    return new ReelsMediaBean[size];
                }
            };
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            // newArray only allocates an array of the given size with null slots; the Parcel
            // framework fills it.
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    public static final Parcelable.Creator<InstagramAllStoriesModel> CREATOR = new Parcelable.Creator<InstagramAllStoriesModel>() {
        public InstagramAllStoriesModel createFromParcel(Parcel in) {
            return new InstagramAllStoriesModel(in);
        }

        public InstagramAllStoriesModel[] newArray(int size) {
            return new InstagramAllStoriesModel[size];
        }
    };
}
