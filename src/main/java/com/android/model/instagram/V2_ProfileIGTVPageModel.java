/*
 * Holds one parsed page of profile video items, made up of a status string, the item list, and
 * paging info with a max id and a more-available flag, and carries all three through a Parcel.
 * Each item is a V2_ProfileIGTVItemModel, so list operations such as contains on items compare by
 * media id through that class's equals. The parcel order is items, paging info, then status. That
 * differs from the declaration order, so the constructor follows writeToParcel rather than the
 * field order.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class V2_ProfileIGTVPageModel implements Parcelable {
    /**
     * Android finds this static CREATOR by name when it unparcels a page. newArray only allocates
     * an array of nulls.
     */
    public static final Creator<V2_ProfileIGTVPageModel> CREATOR = new Creator<V2_ProfileIGTVPageModel>() {
        @Override
        public V2_ProfileIGTVPageModel createFromParcel(Parcel in) {
            return new V2_ProfileIGTVPageModel(in);
        }

        @Override
        public V2_ProfileIGTVPageModel[] newArray(int size) {
            return new V2_ProfileIGTVPageModel[size];
        }
    };
    @SerializedName("status")
    private String status;
    @SerializedName("items")
    private List<V2_ProfileIGTVItemModel> items;
    @SerializedName("paging_info")
    private PagingInfoBean pagingInfo;

    /**
     * Must read in the write order: items, then pagingInfo, then status. A null list or a null
     * paging bean reads back as null.
     */
    public V2_ProfileIGTVPageModel(Parcel in) {
        items = in.createTypedArrayList(V2_ProfileIGTVItemModel.CREATOR);
        pagingInfo = in.readParcelable(PagingInfoBean.class.getClassLoader());
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeParcelable(pagingInfo, flags);
        dest.writeString(status);
    }

    public List<V2_ProfileIGTVItemModel> getItems() {
        return items;
    }

    public PagingInfoBean getPagingInfo() {
        return pagingInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setItems(List<V2_ProfileIGTVItemModel> items) {
        this.items = items;
    }

    public void setPagingInfo(PagingInfoBean pagingInfo) {
        this.pagingInfo = pagingInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Paging data from the paging_info object. maxId is kept as a string and moreAvailable as a
     * flag, and they are parcelled in that order, with the flag as one byte.
     */
    public static class PagingInfoBean implements Parcelable {
        public static final Creator<PagingInfoBean> CREATOR = new Creator<PagingInfoBean>() {
            @Override
            public PagingInfoBean createFromParcel(Parcel in) {
                return new PagingInfoBean(in);
            }

            @Override
            public PagingInfoBean[] newArray(int size) {
                return new PagingInfoBean[size];
            }
        };
        @SerializedName("max_id")
        private String maxId;
        @SerializedName("more_available")
        private boolean moreAvailable;

        /**
         * Reads maxId, then the flag byte; any nonzero byte means moreAvailable is true.
         */
        public PagingInfoBean(Parcel in) {
            maxId = in.readString();
            moreAvailable = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must stay paired with the constructor: string first, then the byte.
            dest.writeString(maxId);
            dest.writeByte((byte) (moreAvailable ? 1 : 0));
        }

        public String getMaxId() {
            return maxId;
        }

        public boolean isMoreAvailable() {
            return moreAvailable;
        }

        public void setMaxId(String maxId) {
            this.maxId = maxId;
        }

        public void setMoreAvailable(boolean moreAvailable) {
            this.moreAvailable = moreAvailable;
        }
    }
}
