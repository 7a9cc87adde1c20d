/*
 * Sort-type and user-id pair passed between components as a Parcelable.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

// 只做临时使用，不做数据库存储
public class FilterContentModel implements Parcelable {

    private String sortType;

    private String userID;

    /**
     * userID stays null until setUserID is called.
     */
    public FilterContentModel(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Reads userID before sortType, which matches writeToParcel's order rather than the order the
     * fields are declared in.
     */
    public FilterContentModel(Parcel in) {
        userID = in.readString();
        sortType = in.readString();
    }

    public static final Creator<FilterContentModel> CREATOR = new Creator<FilterContentModel>() {
        @Override
        public FilterContentModel createFromParcel(Parcel in) {
            return new FilterContentModel(in);
        }

        @Override
        public FilterContentModel[] newArray(int size) {
            return new FilterContentModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(sortType);
    }
}
