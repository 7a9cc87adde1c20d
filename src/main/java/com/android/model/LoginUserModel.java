/*
 * Persists one signed-in account record through LitePal: author id, names, link, icon, channel and
 * cookie string, plus the time it was added and a selection flag. Identity rests on autherId
 * alone, since both equals and hashCode use it, so hash sets and list lookups treat two records
 * with the same id as one account. allCount is kept only in memory and never written to the table.
 */
package com.android.model;

import app.media.task.DateUtils2;

import java.text.DateFormat;
import java.util.Date;

import org.litepal.annotation.Column;

public class LoginUserModel extends LitepalSupportModel {

    /**
     * Starts as "" so that equals can call getAutherId().equals on a fresh object without a null
     * check.
     */
    private String autherId = "";
    private String autherName;
    private String cookies;
    private String autherLink;
    private String autherIcon;
    private String channel;
    private String autherUserName = "";
    private long addTime;
    private boolean isSelected;
    /**
     * ignore = true keeps this count out of the LitePal table, so it lives only in memory and
     * starts at -1 from the constructor.
     */
    @Column(
            ignore = true
    )
    private int allCount;


    public LoginUserModel() {
        // Reading the shared formatter makes sure DateUtils2 is initialised.
        DateFormat dateFormat = DateUtils2.dateFormat;
        // Stamps the construction time in epoch milliseconds; setAddTime can replace it.
        addTime = new Date().getTime();
        isSelected = false;
        // Starts at -1 rather than 0, so a count later set to 0 can still be told apart from the
        // untouched value.
        allCount = -1;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof LoginUserModel) {
            LoginUserModel compareModel = (LoginUserModel) obj;
            return this.getAutherId().equals(compareModel.getAutherId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing autherId only; a null id hashes to 0, so this method never
        // throws.
        return autherId == null ? 0 : autherId.hashCode();
    }

    public long getAddTime() {
        return addTime;
    }

    public int getAllCount() {
        return allCount;
    }

    public String getAutherIcon() {
        return autherIcon;
    }

    public String getAutherId() {
        return autherId;
    }

    public String getAutherLink() {
        return autherLink;
    }

    public String getAutherName() {
        return autherName;
    }

    public String getAutherUserName() {
        return autherUserName;
    }

    public String getChannel() {
        return channel;
    }

    public String getCookies() {
        return cookies;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setAutherIcon(String autherIcon) {
        this.autherIcon = autherIcon;
    }

    public void setAutherId(String autherId) {
        this.autherId = autherId;
    }

    public void setAutherLink(String autherLink) {
        this.autherLink = autherLink;
    }

    public void setAutherName(String autherName) {
        this.autherName = autherName;
    }

    public void setAutherUserName(String autherUserName) {
        this.autherUserName = autherUserName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

}
