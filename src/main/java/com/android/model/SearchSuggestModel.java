/*
 * Holds search suggestions that Gson parses from a JSON object, where the "q" key is the query
 * text and the "g" key is a list of suggestion items. The object passes between components as a
 * Parcelable.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSuggestModel implements Parcelable {

    @SerializedName("q")
    private String searchTitle;
    @SerializedName("g")
    private List<SearchItemModel> data;

    public SearchSuggestModel() {
    }


    public SearchSuggestModel(String searchTitle, List<SearchItemModel> data) {
        this.searchTitle = searchTitle;
        this.data = data;
    }

    /**
     * Reads the title and then the typed list, the same order writeToParcel writes them.
     * SearchItemModel.CREATOR rebuilds each element, so that type must be Parcelable with a
     * matching CREATOR.
     */
    public SearchSuggestModel(Parcel in) {
        searchTitle = in.readString();
        data = in.createTypedArrayList(SearchItemModel.CREATOR);
    }


    public List<SearchItemModel> getData() {
        return data;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setData(List<SearchItemModel> data) {
        this.data = data;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }


    public static final Creator<SearchSuggestModel> CREATOR = new Creator<SearchSuggestModel>() {
        @Override
        public SearchSuggestModel createFromParcel(Parcel in) {
            return new SearchSuggestModel(in);
        }

        @Override
        public SearchSuggestModel[] newArray(int size) {
            return new SearchSuggestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchTitle);
        // writeTypedList accepts a null list, and the reader then gets null back.
        dest.writeTypedList(data);
    }
}
