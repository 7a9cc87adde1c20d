/*
 * Click handler on the stories screen that opens the search screen through
 * ActivityUtils.startActivity, using the stories activity as the launching context.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesSearchClickListener implements View.OnClickListener {
    public final SlidMenu_StoriesActivity storiesActivity;

    public StoriesSearchClickListener(SlidMenu_StoriesActivity storiesActivity) {
        this.storiesActivity = storiesActivity;
    }

    @Override
    public final void onClick(View view) {
        SlidMenu_StoriesActivity storiesActivity = this.storiesActivity;
        // A null activity throws NullPointerException here, before any launch is attempted.
        Objects.requireNonNull(storiesActivity);
        ActivityUtils.startActivity(storiesActivity, SearchActivity.class);
    }
}
