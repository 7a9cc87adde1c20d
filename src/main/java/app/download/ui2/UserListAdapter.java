/*
 * Load-more adapter that binds DownloadUserModel rows into the item_download_user layout. Each row
 * shows a username, an optional display name, a selection checkbox and a Glide-loaded avatar with
 * a placeholder. The selectMode flag is read on every bind. It decides whether the checkbox is
 * visible and whether a row tap goes to UserCheckListener or DownloadUserClickListener.
 */
package app.download.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.layout.ScaledSize;
import app.ui.action.SimpleAction;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.loadmore.LoadMoreView;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class UserListAdapter extends LoadMoreQuickAdapter<DownloadUserModel> {

    /**
     * Changes reach rows only as they are rebound, since convert reads this flag on each bind.
     */
    public boolean selectMode = false;

    public SimpleAction callback;

    public Activity activity;

    public UserListAdapter(Activity activity) {
        super(R.layout.item_download_user);
        this.activity = activity;
        LoadMoreView loadMoreView = new LoadMoreView();
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = this.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }
        // Enable item animation and set the animation used for items
        DefaultAnimationProvider itemAnimation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(itemAnimation);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DownloadUserModel o) {
        DownloadUserModel userModel = o;
        View itemView = baseViewHolder.itemView;

        ImageView userIcon = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_user_icon);
        TextView userNameTextView = (TextView) baseViewHolder.getViewOrNull(R.id.tv_user_name);
        TextView userUserNameTextView = (TextView) baseViewHolder.getViewOrNull(R.id.tv_user_username);
        RelativeLayout contentLayout = (RelativeLayout) baseViewHolder.getViewOrNull(R.id.rl_content);

        CheckBox selectedStatus = (CheckBox) baseViewHolder.getViewOrNull(R.id.cb_selected);

        // getAutherUserName fills the main label; getAutherName goes to the secondary label, which
        // is hidden when blank.
        userNameTextView.setText(userModel.getAutherUserName());
        if (AppHelper.isBlank(userModel.getAutherName())) {
            userUserNameTextView.setVisibility(View.GONE);
        } else {
            userUserNameTextView.setVisibility(View.VISIBLE);
            userUserNameTextView.setText(userModel.getAutherName());
        }
        // The checked state is set from the model on every bind, so a recycled holder does not
        // keep an earlier row's tick.
        selectedStatus.setChecked(userModel.isSelected());
        if (selectMode) {
            selectedStatus.setVisibility(View.VISIBLE);
        } else {
            selectedStatus.setVisibility(View.GONE);
        }

        // The avatar load is skipped when the icon view is absent or the activity is destroyed;
        // the default header drawable shows until the image arrives.
        if (userIcon != null && !activity.isDestroyed()) {
            AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadString(userModel.getAutherIcon())
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light))
                    .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_default_header)), userIcon);
        }

        // The row tap handler is swapped by mode on every bind, so a holder reused after a mode
        // change gets the matching listener.
        if (selectMode) {
            itemView.setOnClickListener(new UserCheckListener(this, selectedStatus, userModel));
        } else {
            itemView.setOnClickListener(new DownloadUserClickListener(this, baseViewHolder, userModel));
        }

        // The checkbox keeps its own listener in both modes, and its tag carries the current
        // model.
        selectedStatus.setOnClickListener(new UserCheckClickListener(this, selectedStatus, userModel));

        selectedStatus.setTag(userModel);


    }
}
