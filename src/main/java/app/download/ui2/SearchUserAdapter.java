/*
 * Adapter for user search results. Each bound row shows the username, an optional display name and
 * a Glide-loaded avatar, and opens the user through FavoriteUserClickListener. FavoriteController
 * reports the star's state to a StarCallback. The star's click listener gets a copy of the model
 * rather than the list item itself.
 */
package app.download.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.FavoriteUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.download.util.FavoriteController;
import app.layout.ScaledSize;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;

public class SearchUserAdapter extends GenericQuickAdapter {
    public Activity activity;
    public int selectedPosition = -1;

    public SearchUserAdapter(Activity activity) {
        super(R.layout.item_search_user);
        this.activity = activity;
        // Turns on item animations using the shared DefaultAnimationProvider.
        this.setAnimationEnable(true);
        this.setAdapterAnimation(DefaultAnimationProvider.instance);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        FavoriteUserModel model = (FavoriteUserModel) item;
        View itemView = holder.itemView;
        ImageView userIcon = holder.getViewOrNull(R.id.iv_user_icon);
        TextView userName = holder.getViewOrNull(R.id.tv_user_name);
        TextView tvUserAuthor = holder.getViewOrNull(R.id.tv_sub_title);
        ImageView ivFav = holder.getViewOrNull(R.id.iv_fav);
        // The star's tag is reset to false on every bind, so a recycled row starts from false
        // until the favorite check reports back.
        ivFav.setTag(false);
        // Records the holder's position on the avatar view, so later checks can tell whether the
        // view still belongs to this row.
        AppHelper.bindViewPosition(userIcon, holder);
        userName.setText(model.getAutherUserName());
        // A blank display name hides the second line, and GONE also removes the space it took.
        if (AppHelper.isBlank(model.getAutherName())) {
            tvUserAuthor.setVisibility(View.GONE);
        } else {
            tvUserAuthor.setVisibility(View.VISIBLE);
            tvUserAuthor.setText(model.getAutherName());
        }
        // Glide is not called once the activity is destroyed; the avatar URL is passed on as it
        // is, with no blank check.
        if (userIcon != null && !activity.isDestroyed()) {
                AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadString(model.getAutherIcon())
                        .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light))
                        .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light)), userIcon);
        }
        itemView.setOnClickListener(new FavoriteUserClickListener(this,model, holder));
        // A fresh FavoriteUserModel copies icon, id, display name and username for the star
        // listener, keeping the list item itself out of its reach.
        FavoriteUserModel itemModel = new FavoriteUserModel();
        itemModel.setAutherIcon(model.getAutherIcon());
        itemModel.setAutherId(model.getAutherId());
        itemModel.setAutherName(model.getAutherName());
        itemModel.setAutherUserName(model.getAutherUserName());
        StarCallback favoriteController = new StarCallback(userIcon, holder, ivFav);
        // Asks the controller whether this user id is a favorite, handing over a callback built
        // from the avatar, holder and star view.
        FavoriteController.FavoriteControllerHolder.instance.checkFavoriteUser(model.getAutherId(), favoriteController);
        ivFav.setOnClickListener(new FavoriteUserStarListener(ivFav, itemModel));
    }
}
