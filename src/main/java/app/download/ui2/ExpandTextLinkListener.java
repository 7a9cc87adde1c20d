/*
 * Routes taps on links inside an expandable caption. A mention opens the user profile screen keyed
 * only by username, and a tag opens the tag content screen keyed by tag name. Both screens start
 * from the adapter's activity without waiting for a result.
 */
package app.download.ui2;

import android.content.Intent;

import com.vallavik.core.common.view.other.ExpandableTextView;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class ExpandTextLinkListener implements ExpandableTextView.OnUserOrTagClickListener {
    public final DownloadModelAdapter adapter;

    public ExpandTextLinkListener(DownloadModelAdapter downloadAdapter2) {
        this.adapter = downloadAdapter2;
    }

    @Override
    public final void onTagClick(String text, boolean isTag) {
        DownloadModelAdapter downloadAdapter2 = this.adapter;
        // When isTag is false the tapped text is taken as a username, and only the username extra
        // is sent, so the profile screen gets no name, id or icon from this path.
        if (!isTag) {
            Intent intent = new Intent(downloadAdapter2.activity, UserProfileActivity.class);
            intent.putExtra("SEND_USER_USERNAME", text);
            ActivityUtils.startActivity(downloadAdapter2.activity, intent);
            return;
        }
        Intent intent2 = new Intent(downloadAdapter2.activity, TagContentActivity.class);
        intent2.putExtra("SEND_TAG_NAME", text);
        ActivityUtils.startActivity(downloadAdapter2.activity, intent2);
    }
}
