package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the web profile info request: the profile sits under data.user. Both levels stay
 * null when the response lacks them, so callers reach the user inside a try block.
 */
public class UserProfileModel {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        @SerializedName("user")
        private UserInfoModel user;

        public UserInfoModel getUser() {
            return this.user;
        }
    }
}
