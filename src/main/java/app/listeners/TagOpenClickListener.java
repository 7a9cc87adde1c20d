/*
 * Click handler in the media viewer that opens a tag's own screen. The tag name, icon and id are
 * fixed at construction and sent as SEND_TAG_* extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagOpenClickListener implements View.OnClickListener {
    public final ShowActivity activity;
    public final boolean highlight;
    public final String tagName;
    public final String tagIcon;
    public final String tagId;
    public TagOpenClickListener(ShowActivity activity, boolean highlight, String tagName, String tagIcon, String tagId) {
        this.activity = activity;
        this.highlight = highlight;
        this.tagName = tagName;
        this.tagIcon = tagIcon;
        this.tagId = tagId;
    }

    @Override
    public final void onClick(View v) {
        ShowActivity act = this.activity;
        boolean highlight = this.highlight;
        String tagName = this.tagName;
        String tagIcon = this.tagIcon;
        String tagId = this.tagId;
        final ShowActivity showActivity = act;
        // highlight picks the target screen: true opens HeiglightsActivity and false opens
        // TagContentActivity. The extras are the same either way.
        final Class clazz = highlight ? HeiglightsActivity.class : TagContentActivity.class;
        Intent intent = new Intent(showActivity, clazz);
        intent.putExtra("SEND_TAG_NAME", tagName);
        intent.putExtra("SEND_TAG_ICON", tagIcon);
        intent.putExtra("SEND_TAG_ID", tagId);
        // This is a plain start, not a start for a result, unlike the viewer launch in
        // HighlightItemClickListener.
        ActivityUtils.startActivity(showActivity, intent);
    }
}
