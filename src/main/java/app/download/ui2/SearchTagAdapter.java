/*
 * Adapter for tag search results. Each bound row shows the tag name, an optional subtitle and a
 * Glide-loaded icon, and opens the tag through FavoriteTagClickListener. Each row also gets a star
 * button whose state FavoriteController reports to a FavoriteStarCallback. The star's click
 * listener gets a copy of the model rather than the list item itself.
 */
package app.download.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.FavoriteTagModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.download.util.FavoriteController;
import app.layout.ScaledSize;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;

public class SearchTagAdapter extends GenericQuickAdapter {
    public Activity activity;
    public int selectedPosition = -1;

    public SearchTagAdapter(Activity activity) {
        super(R.layout.item_search_tag);
        this.activity = activity;
        // Turns on item animations using the shared DefaultAnimationProvider.
        this.setAnimationEnable(true);
        this.setAdapterAnimation(DefaultAnimationProvider.instance);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        FavoriteTagModel model = (FavoriteTagModel) item;
        View itemView = holder.itemView;
        ImageView tagIcon = holder.getViewOrNull(R.id.iv_tag_icon);
        TextView tagName = holder.getViewOrNull(R.id.tv_tagname);
        ImageView ivFav = holder.getViewOrNull(R.id.iv_fav);
        TextView tvTagsub = holder.getViewOrNull(R.id.tv_sub_title);
        // The star's tag is reset to false on every bind, so a recycled row starts from false
        // until the favorite check reports back.
        ivFav.setTag(false);
        // Records the holder's position on the icon view, so later checks can tell whether the
        // view still belongs to this row.
        AppHelper.bindViewPosition(tagIcon, holder);
        tagName.setText(model.getTagName());
        // A blank subtitle hides its view, and GONE also removes the space it took.
        if (AppHelper.isBlank(model.getSubTitle())) {
            tvTagsub.setVisibility(View.GONE);
        } else {
            tvTagsub.setText(model.getSubTitle());
            tvTagsub.setVisibility(View.VISIBLE);
        }

        // Glide is not called once the activity is destroyed.
        if (tagIcon != null && !activity.isDestroyed()) {
            // A non-blank icon URL is loaded center-cropped with a ScaledSize transform; otherwise
            // the built-in tag vector drawable is shown. Both paths use the gray circle as
            // placeholder.
            if(!AppHelper.isBlank(model.getTagIcon()))
                AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadString(model.getTagIcon())
                        .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light))
                        .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light)), tagIcon);
            else {
                AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_tag_black))
                        .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light)), tagIcon);
            }

        }
        itemView.setOnClickListener(new FavoriteTagClickListener(this,model, holder));
        // A fresh FavoriteTagModel, built with false, copies id, subtitle, icon and name for the
        // star listener, keeping the list item itself out of its reach.
        FavoriteTagModel itemModel = new FavoriteTagModel(false);
        itemModel.setTagId(model.getTagId());
        itemModel.setSubTitle(model.getSubTitle());
        itemModel.setTagIcon(model.getTagIcon());
        itemModel.setTagName(model.getTagName());
        FavoriteStarCallback favoriteController = new FavoriteStarCallback(tagIcon, holder, ivFav);
        // Asks the controller about this tag id with false, handing over a callback built from the
        // icon, holder and star view.
        FavoriteController.FavoriteControllerHolder.instance.updateFavoriteUser(model.getTagId(), false, favoriteController);
        ivFav.setOnClickListener(new FavoriteTagStarListener(ivFav, itemModel));
    }
}
