/*
 * Routes taps on caption links. A mention opens UserProfileActivity with the tapped username. A
 * hashtag opens TagContentActivity with the tag name. Both start from the DownloadFeedAdapter's
 * activityHost through ActivityUtils, and the tapped text is passed as given.
 */
package app.download.ui2;

import android.content.Intent;

import com.vallavik.core.common.view.other.ExpandableTextView;

import java.util.Objects;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class TextLinkClickListener implements ExpandableTextView.OnUserOrTagClickListener {
    public final DownloadFeedAdapter activity;

    public TextLinkClickListener(DownloadFeedAdapter activity) {
        this.activity = activity;
    }

    @Override
    public final void onTagClick(String text, boolean isHashTag) {
        DownloadFeedAdapter activity = this.activity;
        // Fails fast if the listener was built without an adapter, before any intent is created.
        Objects.requireNonNull(activity);
        // isHashTag false means the tapped text is a user mention, so it goes to the profile
        // screen.
        if (!isHashTag) {
            Intent intent = new Intent(activity.activityHost, UserProfileActivity.class);
            intent.putExtra("SEND_USER_USERNAME", text);
            ActivityUtils.startActivity(activity.activityHost, intent);
        } else {
            Intent intent = new Intent(activity.activityHost, TagContentActivity.class);
            intent.putExtra("SEND_TAG_NAME", text);
            ActivityUtils.startActivity(activity.activityHost, intent);
        }
    }
}
