/*
 * Persisted, parcelable author record with display name, user name, icon, link, channel, latest
 * release time and add time. It also holds a list of the author's DownloadObjectModel records and
 * an unstored selection flag. DownloadObjectModel looks authors up by autherId to build repost
 * titles, so autherId is the value other code matches on. Parceling writes the scalar fields first
 * and sends the item list through DownloadObjectModel's own parcel code.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import org.litepal.annotation.Column;

public class DownloadUserModel extends LitepalSupportModel implements Parcelable {

    private String autherName;
    private String autherIcon;
    private String autherId;
    private long autherReleaseTime; // 作者上传的最新信息
    private String autherLink;
    private String channel;
    // 作者用户名
    private String autherUserName;

    /**
     * Defaults to the construction time in milliseconds; reading from a parcel overwrites it with
     * the sender's value.
     */
    private long addTime = new Date().getTime();

    /**
     * Stored in the table; this class only reads and writes it.
     */
    private boolean isDelete = false;

    // 当前作者下的所有数据记录
    private List<DownloadObjectModel> downloadObjectModel;

    /**
     * Left out of the table and used only for selection state; it is still carried in the parcel.
     */
    @Column(ignore = true)
    private boolean selected = false;

    /**
     * Reads in the same order writeToParcel writes: the item list sits between isDelete and
     * selected, and each element is rebuilt with DownloadObjectModel.CREATOR.
     */
    public DownloadUserModel(Parcel in) {
        autherName = in.readString();
        autherIcon = in.readString();
        autherId = in.readString();
        autherReleaseTime = in.readLong();
        autherLink = in.readString();
        channel = in.readString();
        autherUserName = in.readString();
        addTime = in.readLong();
        isDelete = in.readByte() != 0;
        downloadObjectModel = in.createTypedArrayList(DownloadObjectModel.CREATOR);
        selected = in.readByte() != 0;
    }

    public static final Creator<DownloadUserModel> CREATOR = new Creator<DownloadUserModel>() {
        @Override
        public DownloadUserModel createFromParcel(Parcel in) {
            return new DownloadUserModel(in);
        }

        @Override
        public DownloadUserModel[] newArray(int size) {
            return new DownloadUserModel[size];
        }
    };

    /**
     * Sets only the four identity fields; release time, link and channel stay unset, and addTime
     * keeps the construction time.
     */
    public DownloadUserModel(String autherName, String autherUserName, String autherId, String autherIcon) {
        this.autherName = autherName;
        this.autherIcon = autherIcon;
        this.autherId = autherId;
        this.autherUserName = autherUserName;
    }

    public DownloadUserModel() {

    }

    public void setAutherName(String autherName) {
        this.autherName = autherName;
    }

    public void setAutherIcon(String autherIcon) {
        this.autherIcon = autherIcon;
    }

    public void setAutherId(String autherId) {
        this.autherId = autherId;
    }

    public void setAutherReleaseTime(long autherReleaseTime) {
        this.autherReleaseTime = autherReleaseTime;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAutherName() {
        return this.autherName;
    }

    public String getAutherIcon() {
        return this.autherIcon;
    }

    public String getAutherId() {
        return this.autherId;
    }

    public long getAutherReleaseTime() {
        return this.autherReleaseTime;
    }

    public String getChannel() {
        return this.channel;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getAutherLink() {
        return autherLink;
    }

    public void setAutherLink(String autherLink) {
        this.autherLink = autherLink;
    }

    public List<DownloadObjectModel> getDownloadObjectModel() {
        return downloadObjectModel;
    }

    public void setDownloadObjectModel(List<DownloadObjectModel> downloadObjectModel) {
        this.downloadObjectModel = downloadObjectModel;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getAutherUserName() {
        return autherUserName;
    }

    public void setAutherUserName(String autherUserName) {
        this.autherUserName = autherUserName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autherName);
        dest.writeString(autherIcon);
        dest.writeString(autherId);
        dest.writeLong(autherReleaseTime);
        dest.writeString(autherLink);
        dest.writeString(channel);
        dest.writeString(autherUserName);
        dest.writeLong(addTime);
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeTypedList(downloadObjectModel);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
