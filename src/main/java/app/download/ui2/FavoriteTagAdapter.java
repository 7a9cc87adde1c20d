/*
 * List adapter with load-more support that binds each favorite tag row: the name, the checkbox
 * state and visibility, two images, and a row click handler chosen by selectionMode. Before each
 * image load the adapter checks the activity passed to the constructor, and it skips the Glide
 * requests once that activity is destroyed. The constructor sets the row layout, installs a
 * LoadMoreView when a load-more module exists, and enables the shared default item animation.
 */
package app.download.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.AppHelper;
import app.layout.ScaledSize;
import app.ui.action.SimpleAction;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.loadmore.LoadMoreView;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;

import com.android.model.FavoriteTagModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Binds favorite tags. In selection mode a row tap goes to FavoriteTagSelectClickListener, otherwise to
 * TagOpenListener. The checkbox always has its own listener.
 */
public class FavoriteTagAdapter extends LoadMoreQuickAdapter {
   public SimpleAction presenter;
   /**
    * Read on every bind, so a change only affects rows that are bound afterwards.
    */
   public boolean selectionMode = false;
   public int selectedPos = -1;
   public Activity activity;

   @Override
   public void convert(BaseViewHolder helper, Object model) {
      FavoriteTagModel tag = (FavoriteTagModel)model;
      View view = helper.itemView;
      // Only tagIconView is null-checked below; the badge, name and checkbox views are used
      // directly.
      ImageView tagIconView = helper.getViewOrNull(R.id.iv_tag_icon);
      ImageView isTagView = helper.getViewOrNull(R.id.iv_is_tag);
      TextView tagNameView = helper.getViewOrNull(R.id.tv_tagname);
      CheckBox selectedView = helper.getViewOrNull(R.id.cb_selected);
      tagNameView.setText(tag.getTagName());
      // The checked state is set from the model on every bind, so a recycled checkbox does not
      // keep the state of the tag it showed before.
      selectedView.setChecked(tag.isSelected());
      if (this.selectionMode) {
         selectedView.setVisibility(View.VISIBLE);
      } else {
         selectedView.setVisibility(View.GONE);
      }

      // The badge shows only when the tag has a non-blank icon, the activity is alive and the tag
      // is not a stories tag. Even then it loads the built-in tag drawable, center-cropped and
      // passed through ScaledSize, not the tag's own icon.
      if (!AppHelper.isBlank(tag.getTagIcon()) && !this.activity.isDestroyed() && !tag.isStoriesTag()) {
         isTagView.setVisibility(View.VISIBLE);
         ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
         AppUtils.loadImageIntoView(AppHelper.getGlideRequests(this.getContext()).loadDrawable(resources.getDrawable(R.drawable.icon_vector_tag_black)).transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light)).placeholder(resources.getDrawable(R.drawable.bg_circle_gray_light)), isTagView);
      } else {
         isTagView.setVisibility(View.GONE);
      }

      if (tagIconView != null && !this.activity.isDestroyed()) {
         // A non-blank icon URL is loaded with crop and ScaledSize transforms. A blank one falls
         // back to the built-in tag drawable with no transforms, and both cases use the gray
         // circle placeholder.
         AppUtils.loadImageIntoView((!AppHelper.isBlank(tag.getTagIcon()) ? AppHelper.getGlideRequests(this.getContext()).loadString(tag.getTagIcon()).transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light)) : AppHelper.getGlideRequests(this.getContext()).loadDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_tag_black))).placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light)), tagIconView);
      }

      if (this.selectionMode) {
         view.setOnClickListener(new FavoriteTagSelectClickListener(this, selectedView, tag));
      } else {
         view.setOnClickListener(new TagOpenListener(this, tag, helper));
      }

      selectedView.setOnClickListener(new TagCheckListener(this, selectedView, tag));
      selectedView.setTag(tag);
   }

   public FavoriteTagAdapter(Activity activity) {
      super(R.layout.item_favorite_tag);
      this.activity = activity;
      LoadMoreView moreView = new LoadMoreView();
      // If the module is null, no LoadMoreView is installed.
      com.chad.library.adapter.base.module.BaseLoadMoreModule mod = this.getLoadMoreModule();
      if (mod != null) {
         mod.setLoadMoreView(moreView);
      }

      DefaultAnimationProvider loadMoreViewAnimation = DefaultAnimationProvider.instance;
      this.setAnimationEnable(true);
      this.setAdapterAnimation(loadMoreViewAnimation);
   }
}
