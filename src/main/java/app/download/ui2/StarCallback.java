package app.download.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Applies a saved or not-saved state to a star icon when a BooleanListener report arrives. The
 * update happens only if AppHelper.isViewPositionMatch(view, holder) returns true. The first
 * ImageView is used just for that check, while starView receives the drawable and the Boolean tag.
 */
public final class StarCallback implements BooleanListener {
    public final ImageView view;
    public final BaseViewHolder holder;
    public final ImageView starView;

    public StarCallback(ImageView view,
                        BaseViewHolder holder,
                        ImageView starView) {
        this.view = view;
        this.holder = holder;
        this.starView = starView;
    }

    @Override
    public final void onStateChanged(boolean isSaved) {
        ImageView view = this.view;
        BaseViewHolder holder = this.holder;
        ImageView starView = this.starView;
        if (AppHelper.isViewPositionMatch(view, holder)) {
            Drawable drawable = ResourceHelper.InstanceHolder.INSTANCE.getDrawable(isSaved ? R.drawable.icon_vector_star : R.drawable.icon_vector_no_star);
            starView.setImageDrawable(drawable);
            // The Boolean stored here is what the star click listeners read and negate on the next
            // tap.
            starView.setTag(isSaved);
        }
    }
}
