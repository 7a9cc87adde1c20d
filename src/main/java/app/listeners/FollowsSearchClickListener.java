/*
 * Click handler on the follows screen that opens the search screen through
 * ActivityUtils.startActivity, using the follows activity as the launching context.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsSearchClickListener implements View.OnClickListener {
    public final SlidMenu_FollowsActivity followsActivity;

    public FollowsSearchClickListener(SlidMenu_FollowsActivity followsActivity) {
        this.followsActivity = followsActivity;
    }

    @Override
    public final void onClick(View view) {
        SlidMenu_FollowsActivity followsActivity = this.followsActivity;
        // A null activity throws NullPointerException here, before any launch is attempted.
        Objects.requireNonNull(followsActivity);
        ActivityUtils.startActivity(followsActivity, SearchActivity.class);
    }
}
