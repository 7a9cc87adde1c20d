/*
 * Wraps a Gson-parsed list of post items together with a DownloadModel, and carries both through a
 * Parcel, items first and the download model second. downloadModel has no SerializedName, so Gson
 * can match it only under its own field name. Otherwise it stays null until setDownloadModel is
 * called.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.model.DownloadModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class V2_PostOrIGTVModel implements Parcelable {
    public static final Creator<V2_PostOrIGTVModel> CREATOR = new Creator<V2_PostOrIGTVModel>() {
        @Override
        public V2_PostOrIGTVModel createFromParcel(Parcel in) {
            return new V2_PostOrIGTVModel(in);
        }

        @Override
        public V2_PostOrIGTVModel[] newArray(int size) {
            return new V2_PostOrIGTVModel[size];
        }
    };
    @SerializedName("items")
    private List<V2_ItemPostModel> items;
    private DownloadModel downloadModel;

    /**
     * Lets code build an instance and fill it through the setters. Both fields start null.
     */
    public V2_PostOrIGTVModel() {
    }

    /**
     * Reads in the same order writeToParcel writes. A null items list or a null download model
     * round-trips as null.
     */
    public V2_PostOrIGTVModel(Parcel in) {
        items = in.createTypedArrayList(V2_ItemPostModel.CREATOR);
        downloadModel = in.readParcelable(DownloadModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeParcelable(downloadModel, flags);
    }

    public DownloadModel getDownloadModel() {
        return downloadModel;
    }

    public void setDownloadModel(DownloadModel downloadModel) {
        this.downloadModel = downloadModel;
    }

    public List<V2_ItemPostModel> getItems() {
        return items;
    }

    public void setItems(List<V2_ItemPostModel> items) {
        this.items = items;
    }
}
