/*
 * Parcelable sort option that pairs a sort-type key with a display label and a selected flag.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterContentSortTypeModel implements Parcelable {

    /**
     * Both shown constructors assign these fields, so the "" defaults can still be replaced by
     * null coming from the arguments or the parcel.
     */
    private String sortType = "";

    private String label = "";

    private boolean selected = false;

    /**
     * Reads sortType, then label, then the selected byte, where any nonzero value means true; this
     * is the order writeToParcel uses.
     */
    public FilterContentSortTypeModel(Parcel in) {
        sortType = in.readString();
        label = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<FilterContentSortTypeModel> CREATOR = new Creator<FilterContentSortTypeModel>() {
        @Override
        public FilterContentSortTypeModel createFromParcel(Parcel in) {
            return new FilterContentSortTypeModel(in);
        }

        @Override
        public FilterContentSortTypeModel[] newArray(int size) {
            return new FilterContentSortTypeModel[size];
        }
    };

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * All three fields come from the caller.
     */
    public FilterContentSortTypeModel(String sortType, String label, boolean selected) {
        this.sortType = sortType;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sortType);
        dest.writeString(label);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
