/*
 * Wraps one parsed media item under the JSON key media and gives it value identity. equals and
 * hashCode go by the media id, and getLink turns the media code into a reel page URL. equals also
 * accepts a bare V2_ItemPostModel, matched by id, or a DownloadModel, matched by comparing its url
 * with getLink. Only media is parcelled.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.model.DownloadModel;

import app.common.util.AppHelper;
import com.google.gson.annotations.SerializedName;

public class V2_ProfileIGTVItemModel implements Parcelable {
    public static final Creator<V2_ProfileIGTVItemModel> CREATOR = new Creator<V2_ProfileIGTVItemModel>() {
        @Override
        public V2_ProfileIGTVItemModel createFromParcel(Parcel in) {
            return new V2_ProfileIGTVItemModel(in);
        }

        @Override
        public V2_ProfileIGTVItemModel[] newArray(int size) {
            return new V2_ProfileIGTVItemModel[size];
        }
    };
    @SerializedName("media")
    private V2_ItemPostModel media;

    public V2_ProfileIGTVItemModel(Parcel in) {
        media = in.readParcelable(V2_ItemPostModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object objectMe) {
        if (objectMe == null) {
            return false;
        }
        if (objectMe instanceof V2_ProfileIGTVItemModel) {
            V2_ItemPostModel model = getMedia();
            V2_ItemPostModel otherModel = ((V2_ProfileIGTVItemModel) objectMe).getMedia();
            if (model != null && otherModel != null) {
                String id = model.getId();
                String otherId = otherModel.getId();
                if (!AppHelper.isBlank(id) && !AppHelper.isBlank(otherId)) {
                    return id.equals(otherId);
                }
            }
        }
        if (objectMe instanceof V2_ItemPostModel) {
            V2_ItemPostModel botherMe = getMedia();
            if (botherMe != null) {
                String fbid = ((V2_ItemPostModel) objectMe).getId();
                String myId = botherMe.getId();
                if (!AppHelper.isBlank(myId) && !AppHelper.isBlank(fbid)) {
                    return myId.equals(fbid);
                }
            }
        }
        if (objectMe instanceof DownloadModel) {
            String hisLink = ((DownloadModel) objectMe).getUrl();
            String myLink = getLink();
            if (!AppHelper.isBlank(myLink) && !AppHelper.isBlank(hisLink)) {
                return hisLink.equals(myLink);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        V2_ItemPostModel model = getMedia();
        if (model != null && !AppHelper.isBlank(model.getId())) {
            return model.getId().hashCode();
        }
        return 0;
    }

    /**
     * Builds the reel page URL from a fixed prefix, the media code and a trailing slash. Returns
     * an empty string when media is null, and equals treats that as blank.
     */
    public String getLink() {
        if (media != null) {
            return new StringBuilder("https://www.instagram.com/reel/")
                    .append(media.getCode())
                    .append("/")
                    .toString();
        } else {
            return "";
        }
    }


    public V2_ItemPostModel getMedia() {
        return media;
    }

    public void setMedia(V2_ItemPostModel media) {
        this.media = media;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels only media. The Parcel constructor reads it back with the item model's class
        // loader.
        dest.writeParcelable(media, flags);
    }
}
