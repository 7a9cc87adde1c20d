package com.android.model;

/** A page of LoginUserModel rows. */
public class LoginUserPageModel extends PageModel<LoginUserModel> {
}
