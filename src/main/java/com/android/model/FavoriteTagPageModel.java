package com.android.model;

/** A page of FavoriteTagModel rows. */
public class FavoriteTagPageModel extends PageModel<FavoriteTagModel> {
}
