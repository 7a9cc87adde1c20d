/*
 * Holds one page of a profile's posts, decoded by Gson from the keys named in each
 * @SerializedName, and makes it Parcelable so the page can move between Android components.
 * writeToParcel writes the seven fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two methods must always be edited together.
 * The items and the user are nested Parcelables that rely on their own CREATOR and parcel code for
 * the round trip.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class V2_ProfilePostPageModel implements Parcelable {
    @SerializedName("items")
    private List<V2_ItemPostModel> items;
    @SerializedName("num_results")
    private long numResults;
    @SerializedName("more_available")
    private boolean moreAvailable;
    @SerializedName("next_max_id")
    private String nextMaxId;
    @SerializedName("user")
    private V2_ItemUserModel user;
    @SerializedName("auto_load_more_enabled")
    private boolean autoLoadMoreEnabled;
    @SerializedName("status")
    private String status;


    /**
     * Reads the fields in exactly the order writeToParcel writes them: list, long, flag byte,
     * string, parcelable, flag byte, string. A Parcel carries no field names, so swapping any two
     * reads would misalign every value after them.
     */
    public V2_ProfilePostPageModel(Parcel parcel) {
        items = parcel.createTypedArrayList(V2_ItemPostModel.CREATOR);
        numResults = parcel.readLong();
        // A boolean travels as one byte, and any nonzero byte reads as true, which matches the 1
        // or 0 written in writeToParcel.
        moreAvailable = parcel.readByte() != 0;
        nextMaxId = parcel.readString();
        // The class loader of V2_ItemUserModel is passed so the nested user object can be resolved
        // while unparcelling.
        user = parcel.readParcelable(V2_ItemUserModel.class.getClassLoader());
        autoLoadMoreEnabled = parcel.readByte() != 0;
        status = parcel.readString();
    }

    public static final Creator<V2_ProfilePostPageModel> CREATOR = new Creator<V2_ProfilePostPageModel>() {
        @Override
        public V2_ProfilePostPageModel createFromParcel(Parcel in) {
            return new V2_ProfilePostPageModel(in);
        }

        @Override
        public V2_ProfilePostPageModel[] newArray(int size) {
            return new V2_ProfilePostPageModel[size];
        }
    };

    public List<V2_ItemPostModel> getItems() {
        return items;
    }

    public long getNumResults() {
        return numResults;
    }

    public String getNextMaxId() {
        return nextMaxId;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    public V2_ItemUserModel getUser() {
        return user;
    }

    public boolean isAutoLoadMoreEnabled() {
        return autoLoadMoreEnabled;
    }

    public String getStatus() {
        return status;
    }

    public void setAutoLoadMoreEnabled(boolean autoLoadMoreEnabled) {
        this.autoLoadMoreEnabled = autoLoadMoreEnabled;
    }

    public void setItems(List<V2_ItemPostModel> items) {
        this.items = items;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public void setNextMaxId(String nextMaxId) {
        this.nextMaxId = nextMaxId;
    }

    public void setNumResults(long numResults) {
        this.numResults = numResults;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(V2_ItemUserModel user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flagged for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeLong(numResults);
        dest.writeByte((byte) (moreAvailable ? 1 : 0));
        dest.writeString(nextMaxId);
        // flags is handed on to the nested user so it is written in the same mode as this page.
        dest.writeParcelable(user, flags);
        dest.writeByte((byte) (autoLoadMoreEnabled ? 1 : 0));
        dest.writeString(status);
    }
}
