/*
 * Turns clicks on user or tag links in an ExpandableTextView into screen launches from the
 * DownloadAdapter's showActivity. A false flag opens UserProfileActivity with the clicked text as
 * "SEND_USER_USERNAME". A true flag opens TagContentActivity with it as "SEND_TAG_NAME". Clicks
 * are dropped while the activity is null or finishing.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.Intent;

import com.vallavik.core.common.view.other.ExpandableTextView;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

import app.media.task.ActivityUtils;

/**
 * 文本链接点击监听
 */
public final class ExpandableTextLinkListener implements ExpandableTextView.OnUserOrTagClickListener {
    public final DownloadAdapter owner;

    public ExpandableTextLinkListener(DownloadAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onTagClick(String tag, boolean is) {
        DownloadAdapter owner = this.owner;

        Activity activity = owner.showActivity;
        // The isFinishing check keeps a closing activity from starting a new screen.
        if (activity != null && !activity.isFinishing()) {
            if (!is) {
                Intent intent = new Intent(owner.showActivity, UserProfileActivity.class);
                intent.putExtra("SEND_USER_USERNAME", tag);
                ActivityUtils.startActivity(owner.showActivity, intent);
            } else {
                Intent intent = new Intent(owner.showActivity, TagContentActivity.class);
                intent.putExtra("SEND_TAG_NAME", tag);
                ActivityUtils.startActivity(owner.showActivity, intent);
            }
        }
    }
}
