/*
 * Persists one search history entry through LitePal with its text and creation time. Entries count
 * as equal when their titles match, so a repeated search compares as a duplicate.
 */
package com.android.model;

import app.media.task.DateUtils2;

import java.text.DateFormat;
import java.util.Date;

import org.litepal.annotation.Column;

public class SearchHistoryModel extends LitepalSupportModel {


    private String title = "";
    private long addTime;
    /**
     * This flag is not stored in the table and resets to false each time an object is constructed.
     */
    @Column(ignore = true)
    private boolean isSearch;


    public SearchHistoryModel() {
        // Reading the shared formatter makes sure DateUtils2 is initialised.
        DateFormat dateFormat = DateUtils2.dateFormat;
        // Records the creation time in epoch milliseconds as the entry's add time.
        addTime = new Date().getTime();
        isSearch = false;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof SearchHistoryModel) {
            SearchHistoryModel compareModel = (SearchHistoryModel) obj;
            // hashCode below uses the same title, which keeps equals and hashCode consistent for
            // sets and maps.
            return getTitle().equals(compareModel.getTitle());
        }
        return false;
    }


    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }


    public long getAddTime() {
        return addTime;
    }

    public String getTitle() {
        return title;
    }


    public boolean isSearch() {
        return isSearch;
    }


    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
