/*
 * Holds a notice's title and content together with a version code, version name, package name,
 * website and three flags (force, show, update), mapped to JSON by Gson. The class has no logic:
 * each field has a plain getter and setter.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

public class BulletinModel {
    @SerializedName("content")
    private String content;
    @SerializedName("isForce")
    private boolean isForce;
    @SerializedName("isShow")
    private boolean isShow;
    @SerializedName("isUpdate")
    private boolean isUpdate;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("title")
    private String title;
    @SerializedName("versionCode")
    private int versionCode;
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("website")
    private String website;

    /**
     * Fields absent from the JSON keep Java defaults: null for strings, false for flags and 0 for
     * versionCode.
     */
    public BulletinModel() {

    }

    public boolean IsForce() {
        return isForce;
    }

    public boolean IsShow() {
        return isShow;
    }

    public String getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
