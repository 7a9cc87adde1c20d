/*
 * Holds one page of posts in which a profile is tagged, decoded by Gson from the keys in each
 * @SerializedName, and makes it Parcelable so the page can be passed between Android components.
 * Beyond the post-page fields it also carries requiresReview and totalCount. Its parcel order
 * differs from V2_ProfilePostPageModel, because the auto-load flag comes before nextMaxId, so the
 * two parcel formats are not interchangeable. writeToParcel and the Parcel constructor, reached
 * through CREATOR, must keep the same eight-step order.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class V2_ProfileTaggedPageModel implements Parcelable {
    @SerializedName("items")
    private List<V2_ItemPostModel> items;
    /**
     * numResults and totalCount are independent JSON values. Nothing here relates them to each
     * other or checks them against items.size().
     */
    @SerializedName("num_results")
    private long numResults;
    @SerializedName("more_available")
    private boolean moreAvailable;
    @SerializedName("auto_load_more_enabled")
    private boolean autoLoadMoreEnabled;
    @SerializedName("next_max_id")
    private String nextMaxId;
    @SerializedName("requires_review")
    private boolean requiresReview;
    @SerializedName("total_count")
    private long totalCount;
    @SerializedName("status")
    private String status;


    /**
     * Reads in this order: items, numResults, moreAvailable, autoLoadMoreEnabled, nextMaxId,
     * requiresReview, totalCount, status, exactly as writeToParcel writes them. To add a field,
     * insert its read and its write at the same position in both methods.
     */
    public V2_ProfileTaggedPageModel(Parcel parcel) {
        // The items are rebuilt through V2_ItemPostModel.CREATOR into a new list.
        items = parcel.createTypedArrayList(V2_ItemPostModel.CREATOR);
        numResults = parcel.readLong();
        moreAvailable = parcel.readByte() != 0;
        autoLoadMoreEnabled = parcel.readByte() != 0;
        nextMaxId = parcel.readString();
        // Like the other flags, requiresReview is a single byte in which any nonzero value means
        // true.
        requiresReview = parcel.readByte() != 0;
        totalCount = parcel.readLong();
        status = parcel.readString();
    }

    public static final Creator<V2_ProfileTaggedPageModel> CREATOR = new Creator<V2_ProfileTaggedPageModel>() {
        @Override
        public V2_ProfileTaggedPageModel createFromParcel(Parcel in) {
            return new V2_ProfileTaggedPageModel(in);
        }

        @Override
        public V2_ProfileTaggedPageModel[] newArray(int size) {
            return new V2_ProfileTaggedPageModel[size];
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

    public boolean isAutoLoadMoreEnabled() {
        return autoLoadMoreEnabled;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public boolean isRequiresReview() {
        return requiresReview;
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

    public void setRequiresReview(boolean requiresReview) {
        this.requiresReview = requiresReview;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeLong(numResults);
        dest.writeByte((byte) (moreAvailable ? 1 : 0));
        dest.writeByte((byte) (autoLoadMoreEnabled ? 1 : 0));
        dest.writeString(nextMaxId);
        // This write sits between nextMaxId and totalCount, mirroring the constructor. Moving it
        // alone would shift totalCount and status on read.
        dest.writeByte((byte) (requiresReview ? 1 : 0));
        dest.writeLong(totalCount);
        dest.writeString(status);
    }
}
