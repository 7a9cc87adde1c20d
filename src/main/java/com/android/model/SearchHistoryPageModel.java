package com.android.model;

/** A page of SearchHistoryModel rows. */
public class SearchHistoryPageModel extends PageModel<SearchHistoryModel> {
}
