/*
 * Opens the Heiglights screen for one profile highlight, sending its title, id and cover URL under
 * the same SEND_TAG_NAME, SEND_TAG_ID and SEND_TAG_ICON keys the tag screens use. The screen is
 * started without a request code.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import com.android.model.instagram.ProfileHeiglightsTagItemModel;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightClickListener implements View.OnClickListener {
    public final ProfileHighlightAdapter adapter;
    public final ProfileHeiglightsTagItemModel.NodeEntityX highlight;

    public HighlightClickListener(ProfileHighlightAdapter storyTagAdapter2, ProfileHeiglightsTagItemModel.NodeEntityX nodeEntityX) {
        this.adapter = storyTagAdapter2;
        this.highlight = nodeEntityX;
    }

    @Override
    public final void onClick(View view) {
        ProfileHighlightAdapter storyTagAdapter2 = this.adapter;
        ProfileHeiglightsTagItemModel.NodeEntityX nodeEntityX = this.highlight;
        Intent intent = new Intent(storyTagAdapter2.activity, HeiglightsActivity.class);
        // The highlight's title travels under the tag-name key and its cover URL under the
        // tag-icon key, so the receiving screen reads tag keys, not user keys.
        intent.putExtra("SEND_TAG_NAME", nodeEntityX.getTitle());
        intent.putExtra("SEND_TAG_ID", nodeEntityX.getId());
        intent.putExtra("SEND_TAG_ICON", nodeEntityX.getCoverUrl());
        ActivityUtils.startActivity(storyTagAdapter2.activity, intent);
    }
}
