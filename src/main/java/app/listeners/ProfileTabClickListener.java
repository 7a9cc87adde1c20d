/*
 * Click handler on the user profile screen that asks the fragment of the selected tab to show its
 * download action.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class ProfileTabClickListener implements View.OnClickListener {
    public final UserProfileActivity profileActivity;

    public ProfileTabClickListener(UserProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        UserProfileActivity profileActivity = this.profileActivity;
        // Only tab indexes 0 (post fragment) and 2 (stories fragment) are handled; any other
        // index, such as 1, makes the tap do nothing.
        if (profileActivity.currentTabIndex == 0) {
            Profile_PostFragment postFragment = profileActivity.postFragment;
            // The fragment field may still be null, in which case the call is skipped instead of
            // throwing.
            if (postFragment != null) {
                postFragment.showDownloadAction();
            }
        } else if (profileActivity.currentTabIndex == 2) {
            Profile_StoriesFragment storiesFragment = profileActivity.storiesFragment;
            if (storiesFragment != null) {
                storiesFragment.showDownloadAction();
            }
        }
    }
}
