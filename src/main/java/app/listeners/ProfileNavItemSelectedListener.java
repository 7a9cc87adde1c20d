/*
 * Reselect handler for UserProfileActivity's bottom navigation. The item id selects one of four
 * fragments the activity holds: igtvFragment, postFragment, storiesFragment or taggedFragment.
 * That fragment's list is then scrolled to position 0.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

// Scrolls the current tab's list back to the top when its tab is tapped again.
public final class ProfileNavItemSelectedListener implements BottomNavigationView.OnNavigationItemReselectedListener {

    public final UserProfileActivity activity;

    public ProfileNavItemSelectedListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        UserProfileActivity userProfileActivity = activity;
        // Any id other than the four profile tab ids reaches default and is ignored. Every case
        // returns at its end, so none falls through into the next.
        switch (menuItem.getItemId()) {
            case R.id.user_profile_igtv:
                // A fragment the activity has not created yet is skipped. The inner test also
                // covers a fragment whose list view is still null, so reselecting before the list
                // exists is a no-op rather than a crash.
                if (userProfileActivity.igtvFragment != null) {
                    Profile_IGTVFragment profile_IGTVFragment = userProfileActivity.igtvFragment;
                    // This fragment keeps its list in igtvList, while the other three use a field
                    // named recyclerView. A new tab must point at whichever field its own fragment
                    // declares.
                    if (!(profile_IGTVFragment == null || profile_IGTVFragment.igtvList == null)) {
                        // scrollToPosition jumps straight to the first item without a smooth
                        // scroll, even from deep in a long list.
                        userProfileActivity.igtvFragment.igtvList.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            case R.id.user_profile_posts:
                // Posts tab: reads postFragment.recyclerView after the same two null checks.
                if (userProfileActivity.postFragment != null) {
                    Profile_PostFragment profile_PostFragment = userProfileActivity.postFragment;
                    if (!(profile_PostFragment == null || profile_PostFragment.recyclerView == null)) {
                        userProfileActivity.postFragment.recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            case R.id.user_profile_stories:
                // Stories tab: storiesFragment and its recyclerView, with the same guards.
                if (userProfileActivity.storiesFragment != null) {
                    Profile_StoriesFragment profile_StoriesFragment = userProfileActivity.storiesFragment;
                    if (!(profile_StoriesFragment == null || profile_StoriesFragment.recyclerView == null)) {
                        userProfileActivity.storiesFragment.recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            case R.id.user_profile_tagged:
                // Tagged tab: taggedFragment and its recyclerView, with the same guards.
                if (userProfileActivity.taggedFragment != null) {
                    Profile_TaggedFragment profile_TaggedFragment = userProfileActivity.taggedFragment;
                    if (!(profile_TaggedFragment == null || profile_TaggedFragment.recyclerView == null)) {
                        userProfileActivity.taggedFragment.recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
