package com.android.model;

/** A page of DownloadModel rows. */
public class DownloadPageModel extends PageModel<DownloadModel> {
}
