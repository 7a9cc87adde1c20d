/*
 * Binds Instagram story-tag items to the item_stories_home_tag layout. For each item with a user,
 * it shows how long ago the latest reel was posted, the username and a center-cropped avatar, and
 * sets a click listener on the content area. Items whose user is null are not bound.
 */
package app.download.ui2;

import android.app.Activity;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.instagram.V2_FeedStoryTagItemModel;
import com.android.model.instagram.V2_FeedStoryTagModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DateFormat;

import app.common.util.AppHelper;
import app.layout.ScaledSize;
import app.media.task.DateUtils2;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class StoryTagAdapter extends GenericQuickAdapter {
    public Activity activity;

    /**
     * Item animation is turned on with the shared DefaultAnimationProvider instance.
     */
    public StoryTagAdapter(Activity activity) {
        super(R.layout.item_stories_home_tag);
        this.activity = activity;
        animationEnable = true;
        adapterAnimation = DefaultAnimationProvider.instance;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        V2_FeedStoryTagItemModel model = (V2_FeedStoryTagItemModel) item;

        ImageView ivUserIcon = helper.getViewOrNull(R.id.iv_user_icon);
        TextView tvTitle = helper.getViewOrNull(R.id.tv_title);
        RelativeLayout rlContent = helper.getViewOrNull(R.id.rl_content);
        TextView tvDesc = helper.getViewOrNull(R.id.tv_desc);

        final V2_FeedStoryTagModel.UserBean userModel = model.getUser();
        if (userModel != null) {

            // Timestamp of the user's latest reel, passed to the relative-time formatting as
            // milliseconds.
            long time = model.getLatestReelMedia();

            boolean outWay = true;

            try {
                // reading the field initialises DateUtils2
                DateFormat dateFormat = DateUtils2.dateFormat;

                // Same calendar year as now keeps outWay true and drops the year from any absolute
                // date; a different year, or any exception, sets it false and the default flags
                // are used.
                if (AppHelper.getYear(System.currentTimeMillis()) == AppHelper.getYear(time)) {

                    outWay = true;
                } else {
                    outWay = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                outWay = false;
            }

            CharSequence time2 = null;
            if (outWay) {
                // A minimum resolution of 0 allows spans down to seconds; the flags affect only
                // the date text used when the span is too long for a relative phrase.
                time2 = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), 0,
                        DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE);
            } else {
                time2 = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), 0);
            }

            tvDesc.setText(time2.toString());

            tvTitle.setText(userModel.getUsername());

            // Skips the Glide load once the activity is destroyed; a failed load shows the light
            // gray circle drawable instead.
            if (ivUserIcon != null && !activity.isDestroyed()) {
                AppUtils.loadImageIntoView(
                        AppHelper.getGlideRequests(getContext()).loadString(
                                userModel.getProfilePicUrl()).transforms(
                                new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light)).error(ResourceHelper.InstanceHolder
                                .INSTANCE.getDrawable(R.drawable
                                .bg_circle_gray_light)),
                        ivUserIcon);
            }

            // A new listener is created on each bind so the click uses this item's user.
            rlContent.setOnClickListener(new StoryUserClickListener(this, userModel));
        }
    }
}
