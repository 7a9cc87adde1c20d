/*
 * Holder that pairs a user profile activity with a raw list of tabs. It has no behavior and keeps
 * both references as they are passed in.
 */
package app.listeners;

import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileTabsHolder {
    public final List tabs;
    public final UserProfileActivity profileActivity;

    public UserProfileTabsHolder(UserProfileActivity profileActivity, List tabs) {
        this.profileActivity = profileActivity;
        this.tabs = tabs;
    }
}
