/*
 * Binds followed-user entries into rows that show two name texts, a profile picture and a favorite
 * star, and adds a load-more footer and entry animation. Each bind builds a FavoriteUserModel from
 * the user node for the star's click handler. FavoriteController checks asynchronously, by user
 * id, whether the user is already a favorite, and StarIconUpdater applies the result.
 */
package app.download.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.FavoriteUserModel;
import com.android.model.instagram.FollowingUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.download.util.FavoriteController;
import app.layout.ScaledSize;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.loadmore.LoadMoreView;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Adapter for following user model
 */
public class FollowUserAdapter extends LoadMoreQuickAdapter {
    /**
     * Uses LoadMoreView for load-more when the load-more module exists.
     */
    public FollowUserAdapter() {
        // Every row inflates the follows-user layout.
        super(R.layout.item_follows_user);

        LoadMoreView loadMoreView = new LoadMoreView();
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        // The load-more module may be absent, in which case no footer view is set.
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }

        DefaultAnimationProvider animation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(animation);
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        FollowingUserModel.EdgesBean edgesBean = (FollowingUserModel.EdgesBean) obj;
        final ImageView userIcon = helper.getViewOrNull(R.id.iv_user_icon);
        final ImageView userFav = helper.getViewOrNull(R.id.iv_fav_user);
        final TextView tvName = helper.getViewOrNull(R.id.tv_user_name);
        final TextView tvUserName = helper.getViewOrNull(R.id.tv_user_username);

        // The star's tag is reset to false on every bind so a recycled row does not carry the
        // previous user's value.
        userFav.setTag(false);

        AppHelper.bindViewPosition(userIcon, helper);
        FollowingUserModel.EdgesBean.NodeBean nodeBean = edgesBean.getNode();

        tvName.setText(nodeBean.getUsername());
        tvUserName.setText(nodeBean.getFullName());

        // The null check covers only the picture load; StarIconUpdater below still receives the
        // icon view.
        if (userIcon != null) {
            AppUtils.loadImageIntoView(
                    AppHelper.getGlideRequests(getContext())
                    .loadString(nodeBean.getProfilePicUrl())
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light))
                    .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light)),
                    userIcon);
        }

        // The model copies the node's picture, id, full name and username so the click listener
        // has the user's data without the node.
        FavoriteUserModel favoriteUserModel = new FavoriteUserModel();
        favoriteUserModel.setAutherIcon(nodeBean.getProfilePicUrl());
        favoriteUserModel.setAutherId(nodeBean.getId());
        favoriteUserModel.setAutherName(nodeBean.getFullName());
        favoriteUserModel.setAutherUserName(nodeBean.getUsername());

        // StarIconUpdater gets the icon and holder along with the star, matching the position
        // binding made above.
        FavoriteController.FavoriteControllerHolder.instance.checkFavoriteUser(nodeBean.getId(), new StarIconUpdater(userIcon, helper, userFav));
        userFav.setOnClickListener(new FavoriteToggleListener(userFav, favoriteUserModel));
    }
}
