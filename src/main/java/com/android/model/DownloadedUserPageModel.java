package com.android.model;

/** A page of DownloadUserModel rows. */
public class DownloadedUserPageModel extends PageModel<DownloadUserModel> {
}
