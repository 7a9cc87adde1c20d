package com.android.model;

/** A page of FavoriteUserModel rows. */
public class FavoriteUserPageModel extends PageModel<FavoriteUserModel> {
}
