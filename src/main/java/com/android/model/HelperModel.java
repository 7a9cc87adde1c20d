/*
 * Carries a title with an optional description, image URL and index string, plus a flag for
 * showing the image, and moves between Android components as a Parcelable. Each constructor fills
 * a different subset of fields and leaves the other strings null. writeToParcel and the Parcel
 * constructor must keep the same field order, because CREATOR rebuilds objects by reading the
 * values back in sequence.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HelperModel implements Parcelable {


    /**
     * Android looks up this static field to rebuild instances: createFromParcel hands off to the
     * Parcel constructor, and newArray makes typed arrays of the requested size.
     */
    public static final Creator<HelperModel> CREATOR = new Creator<HelperModel>() {
        @Override
        public HelperModel createFromParcel(Parcel in) {
            return new HelperModel(in);
        }

        @Override
        public HelperModel[] newArray(int size) {
            return new HelperModel[size];
        }
    };
    private String imageUrl;
    private String title;
    private String desc;
    private boolean isShowImage;
    private String index;

    public HelperModel(String title, String imageUrl, String index, boolean isShowImage) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.index = index;
        this.isShowImage = isShowImage;
    }

    public HelperModel(String title, String desc, boolean isShowImage) {
        this.title = title;
        this.desc = desc;
        this.isShowImage = isShowImage;
    }

    public HelperModel() {
    }

    public HelperModel(String title, boolean isShowImage) {
        this.title = title;
        this.isShowImage = isShowImage;
    }


    /**
     * This constructor takes the flag first, which keeps its signature apart from the
     * four-argument constructor that sets imageUrl instead of desc.
     */
    public HelperModel(boolean isShowImage, String title, String desc, String index) {
        this.title = title;
        this.desc = desc;
        this.index = index;
        this.isShowImage = isShowImage;
    }

    /**
     * Reads in the exact order writeToParcel writes: imageUrl, title, desc, index, then one byte.
     * Any byte other than 0 counts as true.
     */
    public HelperModel(Parcel in) {
        imageUrl = in.readString();
        title = in.readString();
        desc = in.readString();
        index = in.readString();
        isShowImage = in.readByte() != 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }


    public boolean isShowImage() {
        return isShowImage;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setShowImage(boolean showImage) {
        this.isShowImage = showImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(index);
        // The flag is stored as a single byte, 1 for true and 0 for false, to match the readByte
        // check in the Parcel constructor.
        dest.writeByte((byte) (isShowImage ? 1 : 0));
    }
}
