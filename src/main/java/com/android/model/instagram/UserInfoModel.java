/*
 * Holds a user's profile record as Gson parses it, with a plain getter and setter for each field.
 * The one derived value is the high-resolution picture URL, which falls back to the normal picture
 * URL when the HD one is blank. That way callers get an image address whichever of the two keys
 * the reply filled in.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;
import app.common.util.AppHelper;

public class UserInfoModel {

    /**
     * id, username, both picture URLs and badgeCount start as empty strings. fullName, biography
     * and fbid have no initializer and stay null when their keys are missing.
     */
    @SerializedName("id")
    private String id = "";
    @SerializedName("username")
    private String username = "";
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("profile_pic_url")
    private String profilePicUrl = "";
    @SerializedName("profile_pic_url_hd")
    private String profilePicUrlHd = "";
    @SerializedName("has_profile_pic")
    private boolean hasProfilePic;
    @SerializedName("has_tabbed_inbox")
    private boolean hasTabbedInbox;
    @SerializedName("has_phone_number")
    private boolean hasPhoneNumber;
    @SerializedName("is_private")
    private boolean isPrivate;
    @SerializedName("is_joined_recently")
    private boolean isJoinedRecently;
    @SerializedName("is_professional_account")
    private boolean isProfessionalAccount;
    /**
     * badge_count is held as a String, so Gson stores a numeric JSON value in its text form.
     */
    @SerializedName("badge_count")
    private String badgeCount = "";
    @SerializedName("should_show_category")
    private boolean shouldShowCategory;
    @SerializedName("biography")
    private String biography;
    @SerializedName("fbid")
    private String fbid;

    public String getBadgeCount() {
        return this.badgeCount;
    }

    /**
     * Can return null, because biography has no empty-string default; the same holds for getFbid
     * and getFullName.
     */
    public String getBiography() {
        return this.biography;
    }

    public String getFbid() {
        return this.fbid;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getId() {
        return this.id;
    }

    public String getProfilePicUrl() {
        return this.profilePicUrl;
    }

    /**
     * Returns profilePicUrlHd when AppHelper.isBlank says it is not blank, and otherwise returns
     * profilePicUrl. The result can still be empty when neither key was in the reply, since
     * profilePicUrl also defaults to "".
     */
    public String getProfilePicUrlHd() {
        if (!AppHelper.isBlank(this.profilePicUrlHd))
            return this.profilePicUrlHd;
        return this.profilePicUrl;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isHasPhoneNumber() {
        return this.hasPhoneNumber;
    }

    public boolean isHasProfilePic() {
        return this.hasProfilePic;
    }

    public boolean isHasTabbedInbox() {
        return this.hasTabbedInbox;
    }

    public boolean isIsJoinedRecently() {
        return this.isJoinedRecently;
    }

    public boolean isIsPrivate() {
        return this.isPrivate;
    }

    public boolean isIsProfessionalAccount() {
        return this.isProfessionalAccount;
    }

    public boolean isShouldShowCategory() {
        return this.shouldShowCategory;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHasPhoneNumber(boolean hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public void setHasProfilePic(boolean hasProfilePic) {
        this.hasProfilePic = hasProfilePic;
    }

    public void setHasTabbedInbox(boolean hasTabbedInbox) {
        this.hasTabbedInbox = hasTabbedInbox;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsJoinedRecently(boolean isJoinedRecently) {
        this.isJoinedRecently = isJoinedRecently;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setIsProfessionalAccount(boolean isProfessionalAccount) {
        this.isProfessionalAccount = isProfessionalAccount;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    /**
     * A blank value here does not leave callers without a picture: getProfilePicUrlHd then falls
     * back to profilePicUrl.
     */
    public void setProfilePicUrlHd(String profilePicUrlHd) {
        this.profilePicUrlHd = profilePicUrlHd;
    }

    public void setShouldShowCategory(boolean shouldShowCategory) {
        this.shouldShowCategory = shouldShowCategory;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
