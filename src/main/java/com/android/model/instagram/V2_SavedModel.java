/*
 * Maps one page of saved posts from JSON via Gson. Unlike the profile page models, it is not
 * Parcelable and it uses boxed types, so a count or flag missing from the JSON stays null rather
 * than 0 or false. Each element of items wraps its post under a media key, and ItemsDTO unwraps
 * that key.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class V2_SavedModel {
    @SerializedName("items")
    private List<ItemsDTO> items;
    /**
     * These are boxed Long and Boolean fields, so assigning getNumResults() or getMoreAvailable()
     * to a primitive throws NullPointerException when the key was absent.
     */
    @SerializedName("num_results")
    private Long numResults;
    @SerializedName("auto_load_more_enabled")
    private Boolean autoLoadMoreEnabled;
    @SerializedName("more_available")
    private Boolean moreAvailable;
    @SerializedName("next_max_id")
    private String nextMaxId;

    @SerializedName("status")
    private String status;

    /**
     * Wraps one list element. getMedia() returns null if that element has no media key.
     */
    public static class ItemsDTO {
        @SerializedName("media")
        private V2_ItemPostModel media;

        public V2_ItemPostModel getMedia() {
            return media;
        }

        public void setMedia(V2_ItemPostModel media) {
            this.media = media;
        }
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public Long getNumResults() {
        return numResults;
    }

    public Boolean getAutoLoadMoreEnabled() {
        return autoLoadMoreEnabled;
    }

    public Boolean getMoreAvailable() {
        return moreAvailable;
    }

    public String getNextMaxId() {
        return nextMaxId;
    }

    public String getStatus() {
        return status;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public void setNumResults(Long numResults) {
        this.numResults = numResults;
    }

    public void setAutoLoadMoreEnabled(Boolean autoLoadMoreEnabled) {
        this.autoLoadMoreEnabled = autoLoadMoreEnabled;
    }

    public void setMoreAvailable(Boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public void setNextMaxId(String nextMaxId) {
        this.nextMaxId = nextMaxId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
