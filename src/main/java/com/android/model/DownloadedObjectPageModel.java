package com.android.model;

/** A page of DownloadObjectModel rows. */
public class DownloadedObjectPageModel extends PageModel<DownloadObjectModel> {
}
