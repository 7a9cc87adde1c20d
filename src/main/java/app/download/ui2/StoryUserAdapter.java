/*
 * Binds story-tray entries: username, time of the latest reel, a cropped profile picture with a
 * placeholder, and a favourite star. The favourite state is checked asynchronously through
 * FavoriteController, which reports to StarStateCallback. The star toggles through
 * FavoriteToggleListener2 using a FavoriteUserModel built from the story user. Tapping the row
 * opens the profile through StoryUserProfileClickListener.
 */
package app.download.ui2;

import android.app.Activity;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.FavoriteUserModel;
import com.android.model.instagram.V2_FeedStoryTagItemModel;
import com.android.model.instagram.V2_FeedStoryTagModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DateFormat;

import app.common.util.AppHelper;
import app.download.util.FavoriteController;
import app.layout.ScaledSize;
import app.media.task.DateUtils2;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class StoryUserAdapter extends GenericQuickAdapter {
    public Activity activity;
    public int position;

    public StoryUserAdapter(Activity activity) {
        super(R.layout.item_user_stories);
        this.activity = activity;
        // enable the default item animation
        DefaultAnimationProvider animation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(animation);
    }

    @Override
    public void convert(BaseViewHolder holder, final Object item) {
        final V2_FeedStoryTagItemModel m = (V2_FeedStoryTagItemModel) item;

        final ImageView ivUserIcon = (ImageView) holder.getViewOrNull(R.id.iv_user_icon);
        final TextView tvUserName = (TextView) holder.getViewOrNull(R.id.tv_user_name);
        final TextView tvPublishTime = (TextView) holder.getViewOrNull(R.id.tv_user_publishTime);
        final ImageView ivFavorite = (ImageView) holder.getViewOrNull(R.id.iv_fav_user);
        final RelativeLayout rl = (RelativeLayout) holder.getViewOrNull(R.id.rl_content);
        // Reset to false on every bind, before the asynchronous favourite check, so a recycled
        // star starts from the same value.
        ivFavorite.setTag(false);
        // Ties the icon to this holder's position. The same icon and holder are handed to
        // StarStateCallback below.
        AppHelper.bindViewPosition(ivUserIcon, holder);
        final V2_FeedStoryTagModel.UserBean user = m.getUser();

        tvUserName.setText(user.getUsername());

        // Same year test and formatting as the post grid: this year's times get the
        // abbreviated-month date flags, and any other year, or a failed lookup, uses the default
        // format.
        long publishTime = m.getLatestReelMedia();
        boolean dateIsThisYear = false;
        try {
            DateFormat format = DateUtils2.dateFormat;
            if (AppHelper.getYear(System.currentTimeMillis()) == AppHelper.getYear(publishTime)) {
                dateIsThisYear = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dateIsThisYear)
            tvPublishTime.setText(DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), 0L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH).toString());
        else
            tvPublishTime.setText(DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), 0L).toString());

        // Skips the image load once the hosting activity is destroyed.
        if (ivUserIcon != null && !activity.isDestroyed()) {
            AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadString(
                    user.getProfilePicUrl())
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new ScaledSize(1, R.color.color_gray_light)
                    )
                    .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light)),
                    ivUserIcon);
        }

        // Rebuilt on each bind from the story user. Both the name and the user name take the
        // username.
        final FavoriteUserModel favoriteUserModel = new FavoriteUserModel();
        favoriteUserModel.setAutherIcon(user.getProfilePicUrl());
        favoriteUserModel.setAutherId(user.getPk());
        favoriteUserModel.setAutherName(user.getUsername());
        favoriteUserModel.setAutherUserName(user.getUsername());

        // Keyed by the user's pk, so the star reflects that account's stored favourite state once
        // the check answers.
        FavoriteController.FavoriteControllerHolder.instance.checkFavoriteUser(user.getPk(), new StarStateCallback(ivUserIcon, holder, ivFavorite));

        ivFavorite.setOnClickListener(new FavoriteToggleListener2(ivFavorite, favoriteUserModel));
        rl.setOnClickListener(new StoryUserProfileClickListener(this, holder, user));
    }
}
