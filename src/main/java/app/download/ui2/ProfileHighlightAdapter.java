/*
 * Binds each highlight tag item to a row that shows its title and a cover image, and sets the
 * row's content area to open a click listener built from the item's node. Every row uses the
 * item_stories_profile_tag layout, and rows animate through the shared default animation provider.
 * The host activity is kept so that cover loads can be skipped once it is destroyed.
 */
package app.download.ui2;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.AppHelper;
import app.layout.ScaledSize;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;

import com.android.model.instagram.ProfileHeiglightsTagItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.R;

public class ProfileHighlightAdapter extends GenericQuickAdapter {
    public Activity activity;

    public ProfileHighlightAdapter(Activity activity2) {
        super(R.layout.item_stories_profile_tag);
        activity = activity2;

        animationEnable = true;
        adapterAnimation = DefaultAnimationProvider.instance;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        ProfileHeiglightsTagItemModel profileHeiglightsTagItemModel = (ProfileHeiglightsTagItemModel) obj;
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_user_icon);
        TextView textView = (TextView) baseViewHolder.getViewOrNull(R.id.tv_title);
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getViewOrNull(R.id.rl_content);
        ProfileHeiglightsTagItemModel.NodeEntityX node = profileHeiglightsTagItemModel.getNode();
        // The title and content views are used without null checks, unlike the image view, so the
        // layout must contain tv_title and rl_content.
        textView.setText(node.getTitle());
        // The cover loads only when the image view exists, the activity is not destroyed and the
        // node has cover media. Otherwise the view keeps whatever it showed last, which for a
        // reused row can be an earlier item's image.
        if (imageView != null && !activity.isDestroyed() && node.getCoverMedia() != null) {
            // The gray circle drawable shows until the image arrives. CenterCrop runs before
            // ScaledSize, so the cover is cropped to fill the view before the second transform
            // applies.
            AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadString(node.getCoverUrl()).transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light)).placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light)), imageView);
        }
        // A new listener is set on every bind, so a reused row opens the node it now shows rather
        // than the node it showed before.
        relativeLayout.setOnClickListener(new HighlightClickListener(this, node));
    }
}
