/*
 * Holds one of three post shapes (HTML-based, v2 or node-based) together with a media id, so
 * callers can pass a post around whichever parser produced it. Only v2_model and mediaId are
 * written to and read from a Parcel, so model and v4_model are null in any copy rebuilt from a
 * parcel.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

public class V2_FitModel implements Parcelable {

    /**
     * Lets callers create an empty instance and fill it through the setters, since the other
     * constructor needs a Parcel.
     */
    public V2_FitModel() {
    }

    private HtmlPostOrIGTVModel model;
    private V2_PostOrIGTVModel v2_model;
    private NodePostModel.NodeBean v4_model;

    public HtmlPostOrIGTVModel getModel() {
        return model;
    }

    public NodePostModel.NodeBean getV4_Model() {
        return v4_model;
    }

    public V2_PostOrIGTVModel getV2_model() {
        return v2_model;
    }

    public void setModel(HtmlPostOrIGTVModel model) {
        this.model = model;
    }

    public void setV4_model(NodePostModel.NodeBean v4_model) {
        this.v4_model = v4_model;
    }

    public void setV2_model(V2_PostOrIGTVModel v2_model) {
        this.v2_model = v2_model;
    }

    private String mediaId;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaID() {
        return mediaId;
    }

    /**
     * Reads v2_model and then mediaId, the same order writeToParcel writes them. Unparceling
     * v2_model needs V2_PostOrIGTVModel's class loader to find its CREATOR.
     */
    public V2_FitModel(Parcel in) {
        v2_model = in.readParcelable(V2_PostOrIGTVModel.class.getClassLoader());
        mediaId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(v2_model, flags);
        dest.writeString(mediaId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<V2_FitModel> CREATOR = new Creator<V2_FitModel>() {
        @Override
        public V2_FitModel createFromParcel(Parcel in) {
            return new V2_FitModel(in);
        }

        @Override
        public V2_FitModel[] newArray(int size) {
            return new V2_FitModel[size];
        }
    };

}
