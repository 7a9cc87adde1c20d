/*
 * Persisted favourite author holding user name, nickname, icon, id and add time, compared and
 * hashed by autherId, plus an unstored selection flag.
 */
package com.android.model;

import java.util.Date;

import org.litepal.annotation.Column;

public class FavoriteUserModel extends LitepalSupportModel {
    // 用户名
    private String autherUserName;
    // 头像
    private String autherIcon;
    // 作者昵称name
    private String autherName;
    // 用户id
    private String autherId = "";
    // 用户加入收藏时间
    private long addTime = new Date().getTime();

    public String getAutherIcon() {
        return autherIcon;
    }

    public void setAutherIcon(String autherIcon) {
        this.autherIcon = autherIcon;
    }

    public String getAutherId() {
        return autherId;
    }

    public void setAutherId(String autherId) {
        this.autherId = autherId;
    }

    public String getAutherName() {
        return autherName;
    }

    public void setAutherName(String autherName) {
        this.autherName = autherName;
    }

    /**
     * Milliseconds at construction unless replaced through setAddTime.
     */
    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getAutherUserName() {
        return autherUserName;
    }

    public void setAutherUserName(String autherUserName) {
        this.autherUserName = autherUserName;
    }

    /**
     * Equality rests on autherId alone, so instances whose id was never set (it defaults to "")
     * match each other; hashCode hashes the same value.
     */
    @Override
    public boolean equals(Object ob) {
        if (ob == null) {
            return false;
        }
        if (ob instanceof FavoriteUserModel) {
            return this.getAutherId().equals(((FavoriteUserModel) ob).getAutherId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getAutherId() == null ? 0 : getAutherId().hashCode();
    }

    /**
     * Left out of the table; it only tracks in-memory selection.
     */
    @Column(ignore = true)
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
