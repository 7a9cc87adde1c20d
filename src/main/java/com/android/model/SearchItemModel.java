package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One search suggestion: the suggested query text, read from the "q" key of a "g" entry.
 */
public class SearchItemModel implements Parcelable {

    @SerializedName("q")
    private String title;

    /**
     * Leaves title null; Gson fills it.
     */
    public SearchItemModel() {
    }

    public SearchItemModel(Parcel in) {
        title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<SearchItemModel> CREATOR = new Creator<SearchItemModel>() {
        @Override
        public SearchItemModel createFromParcel(Parcel in) {
            return new SearchItemModel(in);
        }

        @Override
        public SearchItemModel[] newArray(int size) {
            return new SearchItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }
}
