/*
 * Persisted favourite tag with name, icon, subtitle and add time, plus a flag that separates
 * stories tags from ordinary ones. The id is stored with a prefix chosen by that flag and stripped
 * again on read. Equality and hashing both use the stripped id.
 */
package com.android.model;

import app.util.AppUtils;

import java.util.Date;

import org.litepal.annotation.Column;

public class FavoriteTagModel extends LitepalSupportModel {
    // 带前缀（"s_" 或 "__"）存储的标签ID
    private String tagId = "";
    private String tagName;
    // 头像
    private String tagIcon;
    private String subTitle;
    // 加入收藏时间
    private long addTime = new Date().getTime();
    // 是否为stories标签
    private boolean isStoriesTag = false;

    /**
     * The flag must be set here, or through setStoriesTag, before setTagId is called, because
     * setTagId picks the prefix from it.
     */
    public FavoriteTagModel(boolean isStoriesTag) {
        this.isStoriesTag = isStoriesTag;
    }

    /**
     * With the flag true, "42" is stored as "s_42"; with it false, as "__42".
     */
    public void setTagId(String tagId) {
        if (isStoriesTag) {
            this.tagId = AppUtils.concatTwo("s_", tagId);
        } else {
            this.tagId = AppUtils.concatTwo("__", tagId);
        }
    }

    /**
     * Strips only the prefix that matches the current flag: "s_42" reads as "42" while the flag is
     * true, but stays "s_42" if the flag was cleared afterwards.
     */
    public String getTagId() {
        if (isStoriesTag) {
            return this.tagId.startsWith("s_") ? this.tagId.substring(2) : this.tagId;
        }
        return this.tagId.startsWith("__") ? this.tagId.substring(2) : this.tagId;
    }

    /**
     * Raw stored value, prefix included.
     */
    public String getTagIdSource() {
        return this.tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isStoriesTag() {
        return isStoriesTag;
    }

    public void setStoriesTag(boolean storiesTag) {
        isStoriesTag = storiesTag;
    }

    /**
     * Compares stripped ids, so a stories tag "s_42" and an ordinary tag "__42" count as equal;
     * hashCode hashes the same stripped value, which keeps it consistent with equals.
     */
    @Override
    public boolean equals(Object ob) {
        if (ob == null) {
            return false;
        }
        if (ob instanceof FavoriteTagModel) {
            return this.getTagId().equals(((FavoriteTagModel) ob).getTagId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getTagId() == null ? 0 : getTagId().hashCode();
    }

    @Column(ignore = true)
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
