package com.android.model.instagram;

import f.h.e.d0.b;

import java.util.List;

/**
 * Unlike the profile page models, this class is not Parcelable. Its counters and flags are boxed,
 * so they stay null when never set. Unboxing one, as in if (getMoreAvailable()), then throws
 * NullPointerException.
 */
public class V2_SavedModel {
    @b("items")
    private List<ItemsDTO> items;
    @b("num_results")
    private Long numResults;
    @b("auto_load_more_enabled")
    private Boolean autoLoadMoreEnabled;
    @b("more_available")
    private Boolean moreAvailable;
    @b("next_max_id")
    private String nextMaxId;

    @b("status")
    private String status;

    /**
     * Each entry wraps its post under media instead of holding it directly. media is null until
     * set.
     */
    public static class ItemsDTO {
        @b("media")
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
