/*
 * List adapter with load-more support that binds each favorite user row: the user name, an
 * optional second name line, the checkbox, the avatar and a row click handler. In selection mode a
 * row tap goes to FavoriteUserToggleListener, otherwise to UserProfileClickListener, and the
 * checkbox always gets FavoriteUserCheckListener. The constructor sets the user row layout,
 * installs a LoadMoreView when a load-more module exists, and enables the default item animation.
 */
package app.download.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.AppHelper;
import app.layout.ScaledSize;
import app.ui.action.SimpleAction;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.loadmore.LoadMoreView;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;

import com.android.model.FavoriteUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.R;

public class FavoriteUserAdapter extends LoadMoreQuickAdapter {
   public SimpleAction presenter;
   public boolean selectionMode = false;
   public int selectedPos = -1;
   public Activity activity;

   @Override
   public void convert(BaseViewHolder helper, Object model) {
      FavoriteUserModel user = (FavoriteUserModel)model;
      View itemView = helper.itemView;
      ImageView iconView = helper.getViewOrNull(R.id.iv_user_icon);
      TextView nameView = helper.getViewOrNull(R.id.tv_user_name);
      TextView usernameView = helper.getViewOrNull(R.id.tv_user_username);
      RelativeLayout contentLayout = helper.getViewOrNull(R.id.rl_content);
      CheckBox selectedView = helper.getViewOrNull(R.id.cb_selected);
      // The main text view shows getAutherUserName. getAutherName goes in the second view, which
      // is hidden when that value is blank, so a row with no second name shows a single line.
      nameView.setText(user.getAutherUserName());
      if (AppHelper.isBlank(user.getAutherName())) {
         usernameView.setVisibility(View.GONE);
      } else {
         usernameView.setVisibility(View.VISIBLE);
         usernameView.setText(user.getAutherName());
      }

      // The checked state comes from the model on every bind so that a recycled row shows this
      // user's selection.
      selectedView.setChecked(user.isSelected());
      if (this.selectionMode) {
         selectedView.setVisibility(View.VISIBLE);
      } else {
         selectedView.setVisibility(View.GONE);
      }

      // The avatar URL is loaded without a blank check, center-cropped and scaled, with the
      // default header drawable as the placeholder. No request is made once the activity is
      // destroyed.
      if (iconView != null && !this.activity.isDestroyed()) {
         AppUtils.loadImageIntoView(AppHelper.getGlideRequests(this.getContext()).loadString(user.getAutherIcon()).transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light)).placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_default_header)), iconView);
      }

      if (this.selectionMode) {
         itemView.setOnClickListener(new FavoriteUserToggleListener(this, selectedView, user));
      } else {
         itemView.setOnClickListener(new UserProfileClickListener(this, helper, user));
      }

      selectedView.setOnClickListener(new FavoriteUserCheckListener(this, selectedView, user));
      selectedView.setTag(user);
   }

   public FavoriteUserAdapter(Activity activity) {
      super(R.layout.item_favorite_user);
      this.activity = activity;
      LoadMoreView moreView = new LoadMoreView();
      com.chad.library.adapter.base.module.BaseLoadMoreModule mod = this.getLoadMoreModule();
      if (mod != null) {
         mod.setLoadMoreView(moreView);
      }

      DefaultAnimationProvider loadMoreViewAnimation = DefaultAnimationProvider.instance;
      this.setAnimationEnable(true);
      this.setAdapterAnimation(loadMoreViewAnimation);
   }
}
