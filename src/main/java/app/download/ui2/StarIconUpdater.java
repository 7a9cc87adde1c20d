/*
 * Callback for a favorite-state result that redraws a row's star icon and stores the state in its
 * tag, the same Boolean tag FavoriteToggleListener reads on click.
 */
package app.download.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * 收藏状态回调，用于更新本地显示
 */
public final class StarIconUpdater implements BooleanListener {
    public final ImageView iconView;
    public final BaseViewHolder holder;
    public final ImageView starView;

    public StarIconUpdater(ImageView icon, BaseViewHolder holder, ImageView starView) {
        this.iconView = icon;
        this.holder = holder;
        this.starView = starView;
    }

    @Override
    public final void onStateChanged(boolean state) {
        ImageView icon = this.iconView;
        BaseViewHolder h = this.holder;
        ImageView starView = this.starView;
        
        // The star changes only when AppHelper.isViewPositionMatch accepts the icon and holder; a
        // row that fails that check keeps its current star and tag.
        if (AppHelper.isViewPositionMatch(icon, h)) {
            Drawable drawable = ResourceHelper.InstanceHolder.INSTANCE.getDrawable(
                state ? R.drawable.icon_vector_star : R.drawable.icon_vector_no_star);
            starView.setImageDrawable(drawable);
            starView.setTag(state);
        }
    }
}
