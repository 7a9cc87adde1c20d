/*
 * Opens the tag content screen for a favorite tag row, passing the tag's name, icon and id. Before
 * starting that screen for a result with request code 60, it records the tapped row's layout
 * position in the adapter's selectedPosition.
 */
package app.download.ui2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.FavoriteTagModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class FavoriteTagClickListener implements View.OnClickListener {
    public final SearchTagAdapter adapter;
    public final FavoriteTagModel tagModel;
    public final BaseViewHolder holder;

    public FavoriteTagClickListener(SearchTagAdapter searchTagAdapter, FavoriteTagModel favoriteTagModel, BaseViewHolder baseViewHolder) {
        this.adapter = searchTagAdapter;
        this.tagModel = favoriteTagModel;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SearchTagAdapter searchTagAdapter = this.adapter;
        FavoriteTagModel favoriteTagModel = this.tagModel;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intent intent = new Intent(searchTagAdapter.activity, TagContentActivity.class);
        intent.putExtra("SEND_TAG_NAME", favoriteTagModel.getTagName());
        intent.putExtra("SEND_TAG_ICON", favoriteTagModel.getTagIcon());
        intent.putExtra("SEND_TAG_ID", favoriteTagModel.getTagId());
        // The position is saved on the adapter before launching, so the tapped row is still known
        // when the request-60 result comes back. It is the layout position at tap time, not a
        // later one.
        searchTagAdapter.selectedPosition = viewHolder.getLayoutPosition();
        ActivityUtils.startActivityForResult(searchTagAdapter.activity, intent, 60);
    }
}
