/*
 * Holds one page of a feed reply as Gson parses it, and lets it pass between Android components as
 * a Parcelable. The page carries a list of FeedItemsDTO entries, each wrapping a single
 * V2_ItemPostModel, plus paging fields such as next_max_id and more_available. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. Nested items go through
 * FeedItemsDTO.CREATOR, so V2_ItemPostModel has to be Parcelable itself.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class V2_FeedModel implements Parcelable {

    /**
     * Boxed types let a missing key stay null. The parcel code keeps that null separate from 0 or
     * false rather than folding them together.
     */
    @SerializedName("num_results")
    private Long numResults;
    @SerializedName("more_available")
    private Boolean moreAvailable;
    @SerializedName("auto_load_more_enabled")
    private Boolean autoLoadMoreEnabled;
    @SerializedName("is_direct_v2_enabled")
    private Boolean isDirectV2Enabled;
    @SerializedName("status")
    private String status;
    @SerializedName("feed_items")
    private List<FeedItemsDTO> feedItems;
    /**
     * Cursor for the next page. writeString and readString carry a null value through the parcel
     * unchanged.
     */
    @SerializedName("next_max_id")
    private String nextMaxId;

    public Boolean getAutoLoadMoreEnabled() {
        return this.autoLoadMoreEnabled;
    }

    public List<FeedItemsDTO> getFeedItems() {
        return this.feedItems;
    }

    public Boolean getIsDirectV2Enabled() {
        return this.isDirectV2Enabled;
    }

    public Boolean getMoreAvailable() {
        return this.moreAvailable;
    }

    public String getNextMaxId() {
        return this.nextMaxId;
    }

    public Long getNumResults() {
        return this.numResults;
    }

    public String getStatus() {
        return this.status;
    }

    public void setAutoLoadMoreEnabled(Boolean autoLoadMoreEnabled) {
        this.autoLoadMoreEnabled = autoLoadMoreEnabled;
    }

    public void setFeedItems(List<FeedItemsDTO> feedItems) {
        this.feedItems = feedItems;
    }

    public void setIsDirectV2Enabled(Boolean isDirectV2Enabled) {
        this.isDirectV2Enabled = isDirectV2Enabled;
    }

    public void setMoreAvailable(Boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public void setNextMaxId(String nextMaxId) {
        this.nextMaxId = nextMaxId;
    }

    public void setNumResults(Long numResults) {
        this.numResults = numResults;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Wraps one feed entry. Its only state is the V2_ItemPostModel under media_or_ad, which is
     * written with writeParcelable and read back with readParcelable.
     */
    public static class FeedItemsDTO implements Parcelable {
        @SerializedName("media_or_ad")
        private V2_ItemPostModel mediaOrAd;

        public V2_ItemPostModel getMediaOrAd() {
            return this.mediaOrAd;
        }

        public void setMediaOrAd(V2_ItemPostModel mediaOrAd) {
            this.mediaOrAd = mediaOrAd;
        }

        /**
         * readParcelable needs V2_ItemPostModel's class loader to find its CREATOR. A null
         * mediaOrAd that was written with writeParcelable reads back as null.
         */
        public FeedItemsDTO(Parcel in) {
            mediaOrAd = in.readParcelable(V2_ItemPostModel.class.getClassLoader());
        }

        public static final Creator<FeedItemsDTO> CREATOR = new Creator<FeedItemsDTO>() {
            @Override
            public FeedItemsDTO createFromParcel(Parcel in) {
                return new FeedItemsDTO(in);
            }

            @Override
            public FeedItemsDTO[] newArray(int size) {
                return new FeedItemsDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mediaOrAd, flags);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes first. 0 means null and no long follows; 1 means a long follows.
        // For example, numResults of 12 writes the byte 1 and then the long 12.
        if (numResults == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(numResults);
        }
        // Each Boolean becomes one byte: 0 for null, 1 for true, 2 for false. A null moreAvailable
        // writes 0 and a false one writes 2.
        dest.writeByte((byte) (moreAvailable == null ? 0x00 : moreAvailable ? 0x01 : 0x02));
        dest.writeByte((byte) (autoLoadMoreEnabled == null ? 0x00 : autoLoadMoreEnabled ? 0x01 : 0x02));
        dest.writeByte((byte) (isDirectV2Enabled == null ? 0x00 : isDirectV2Enabled ? 0x01 : 0x02));
        dest.writeString(nextMaxId);
        dest.writeString(status);
        // writeTypedList writes the size and then each item. A null list is written as a marker
        // that createTypedArrayList turns back into null.
        dest.writeTypedList(feedItems);
    }

    public V2_FeedModel(Parcel in) {
        if (in.readByte() == 0) {
            numResults = null;
        } else {
            numResults = in.readLong();
        }
        byte tmpMoreAvailable = in.readByte();
        // A 0 byte restores null and a 1 restores true; any other byte, such as the 2 written for
        // false, reads as false.
        moreAvailable = tmpMoreAvailable == 0 ? null : tmpMoreAvailable == 1;
        byte tmpAutoLoadMoreEnabled = in.readByte();
        autoLoadMoreEnabled = tmpAutoLoadMoreEnabled == 0 ? null : tmpAutoLoadMoreEnabled == 1;
        byte tmpIsDirectV2Enabled = in.readByte();
        isDirectV2Enabled = tmpIsDirectV2Enabled == 0 ? null : tmpIsDirectV2Enabled == 1;
        nextMaxId = in.readString();
        status = in.readString();
        // Must stay last and use FeedItemsDTO.CREATOR to match writeTypedList. Reordering any read
        // in this constructor shifts every field after it.
        feedItems = in.createTypedArrayList(FeedItemsDTO.CREATOR);
    }

    public static final Creator<V2_FeedModel> CREATOR = new Creator<V2_FeedModel>() {
        @Override
        public V2_FeedModel createFromParcel(Parcel in) {
            return new V2_FeedModel(in);
        }

        @Override
        public V2_FeedModel[] newArray(int size) {
            return new V2_FeedModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
