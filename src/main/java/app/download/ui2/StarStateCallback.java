package app.download.ui2;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Sets a row's filled or empty star when a starred state is reported. It only acts while
 * AppHelper.isViewPositionMatch still pairs the anchor view with the holder, so a recycled row
 * shown for another item keeps its own star.
 */
public final class StarStateCallback implements BooleanListener {
    public final ImageView anchorView;
    public final BaseViewHolder holder;
    public final ImageView starView;

    public StarStateCallback(ImageView imageView, BaseViewHolder baseViewHolder, ImageView imageView2) {
        this.anchorView = imageView;
        this.holder = baseViewHolder;
        this.starView = imageView2;
    }

    @Override
    public final void onStateChanged(boolean isStarred) {
        ImageView imageView = this.anchorView;
        BaseViewHolder baseViewHolder = this.holder;
        ImageView imageView2 = this.starView;
        if (AppHelper.isViewPositionMatch(imageView, baseViewHolder)) {
            imageView2.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(isStarred ? R.drawable.icon_vector_star : R.drawable.icon_vector_no_star));
            // Storing the state as a Boolean tag lets later code read the star state straight from
            // the view.
            imageView2.setTag(Boolean.valueOf(isStarred));
        }
    }
}
