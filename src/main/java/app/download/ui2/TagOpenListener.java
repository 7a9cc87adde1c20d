package app.download.ui2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.FavoriteTagModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

/**
 * Opens the content screen for a favorite hashtag on click. Stories tags go to HeiglightsActivity
 * and all others go to TagContentActivity. Both receive the tag's name, icon and id as extras and
 * are started for a result with request code 60.
 */
public final class TagOpenListener implements View.OnClickListener {
    public final FavoriteTagAdapter adapter;
    public final FavoriteTagModel tagModel;
    public final BaseViewHolder holder;

    public TagOpenListener(FavoriteTagAdapter adapter,
                           FavoriteTagModel tagModel,
                           BaseViewHolder holder) {
        this.adapter = adapter;
        this.tagModel = tagModel;
        this.holder = holder;
    }

    @Override public final void onClick(View v) {
        FavoriteTagAdapter adapter = this.adapter;
        FavoriteTagModel tagModel = this.tagModel;
        RecyclerView.ViewHolder holder = this.holder;
        Intent intent;
        if (tagModel.isStoriesTag()) {
            intent = new Intent(adapter.activity, HeiglightsActivity.class);
        } else {
            intent = new Intent(adapter.activity, TagContentActivity.class);
        }

        // These extra keys are the names under which the started activity receives the tag's
        // details.
        intent.putExtra("SEND_TAG_NAME", tagModel.getTagName());
        intent.putExtra("SEND_TAG_ICON", tagModel.getTagIcon());
        intent.putExtra("SEND_TAG_ID", tagModel.getTagId());
        // The row's layout position is stored in adapter.selectedPos before launch, so it is
        // already set by the time a result for request code 60 arrives.
        adapter.selectedPos = holder.getLayoutPosition();
        if (tagModel.isStoriesTag()) {
            ActivityUtils.startActivityForResult(adapter.activity, intent, 60);
        } else {
            ActivityUtils.startActivityForResult(adapter.activity, intent, 60);
        }

    }
}
