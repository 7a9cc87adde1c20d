/*
 * Holds one user record parsed by Gson from the JSON keys in the annotations, and passes it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same field sequence, since Parcel data carries no field names. Each of the five boolean
 * flags is packed into a single byte. Everything else is plain get and set access over the parsed
 * values.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class V2_ItemUserModel implements Parcelable {
    /**
     * Android finds this static CREATOR by name when it unparcels a user. newArray only allocates
     * an array of nulls.
     */
    public static final Creator<V2_ItemUserModel> CREATOR = new Creator<V2_ItemUserModel>() {
        @Override
        public V2_ItemUserModel createFromParcel(Parcel in) {
            return new V2_ItemUserModel(in);
        }

        @Override
        public V2_ItemUserModel[] newArray(int size) {
            return new V2_ItemUserModel[size];
        }
    };
    @SerializedName("pk")
    private String pk;
    @SerializedName("username")
    private String username;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("is_private")
    private boolean isPrivate;
    @SerializedName("profile_pic_url")
    private String profilePicUrl;
    @SerializedName("profile_pic_id")
    private String profilePicId;
    @SerializedName("is_verified")
    private boolean isVerified;
    /**
     * Stored as a raw long. Nothing here assigns meaning to particular values.
     */
    @SerializedName("follow_friction_type")
    private long followFrictionType;
    @SerializedName("has_anonymous_profile_picture")
    private boolean hasAnonymousProfilePicture;
    @SerializedName("is_unpublished")
    private boolean isUnpublished;
    @SerializedName("is_favorite")
    private boolean isFavorite;
    /**
     * Stored as a raw long and parcelled with writeLong, so the full value is preserved.
     */
    @SerializedName("latest_reel_media")
    private long latestReelMedia;

    /**
     * Reads twelve values in declaration order, matching writeToParcel one for one. Inserting a
     * field in only one of the two methods shifts every later read. A string written as null reads
     * back as null.
     */
    public V2_ItemUserModel(Parcel in) {
        pk = in.readString();
        username = in.readString();
        fullName = in.readString();
        // writeToParcel only writes 1 or 0, and any nonzero byte reads back as true; the same
        // holds for the other four flags.
        isPrivate = in.readByte() != 0;
        profilePicUrl = in.readString();
        profilePicId = in.readString();
        isVerified = in.readByte() != 0;
        followFrictionType = in.readLong();
        hasAnonymousProfilePicture = in.readByte() != 0;
        isUnpublished = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        latestReelMedia = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pk);
        dest.writeString(username);
        dest.writeString(fullName);
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeString(profilePicUrl);
        dest.writeString(profilePicId);
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeLong(followFrictionType);
        dest.writeByte((byte) (hasAnonymousProfilePicture ? 1 : 0));
        dest.writeByte((byte) (isUnpublished ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeLong(latestReelMedia);
    }

    public long getFollowFrictionType() {
        return followFrictionType;
    }

    public String getFullName() {
        return fullName;
    }

    public long getLatestReelMedia() {
        return latestReelMedia;
    }

    public String getPk() {
        return pk;
    }

    public String getProfilePicId() {
        return profilePicId;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Boolean getters take their names from the field names as they stand, so the field isPrivate
     * gets the getter isIsPrivate.
     */
    public boolean isHasAnonymousProfilePicture() {
        return hasAnonymousProfilePicture;
    }

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public boolean isIsPrivate() {
        return isPrivate;
    }

    public boolean isIsUnpublished() {
        return isUnpublished;
    }

    public boolean isIsVerified() {
        return isVerified;
    }

    public void setFollowFrictionType(long followFrictionType) {
        this.followFrictionType = followFrictionType;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHasAnonymousProfilePicture(boolean hasAnonymousProfilePicture) {
        this.hasAnonymousProfilePicture = hasAnonymousProfilePicture;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setIsUnpublished(boolean isUnpublished) {
        this.isUnpublished = isUnpublished;
    }

    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public void setLatestReelMedia(long latestReelMedia) {
        this.latestReelMedia = latestReelMedia;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setProfilePicId(String profilePicId) {
        this.profilePicId = profilePicId;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
