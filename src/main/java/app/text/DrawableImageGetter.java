package app.text;

import android.graphics.drawable.Drawable;
import android.text.Html;

import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Images in HTML text are not fetched: each one is shown as the same gray 60 x 40 dp placeholder
 * that image links get.
 */
public final class DrawableImageGetter implements Html.ImageGetter {

    @Override
    public Drawable getDrawable(String source) {
        ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
        Drawable drawable = resources.getDrawable(R.drawable.bg_round_gray_light1);
        drawable.setBounds(0, 0, resources.dpToPx(60.0), resources.dpToPx(40.0));
        return drawable;
    }
}
