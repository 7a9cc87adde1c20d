/*
 * Brings a post row bound by InstagramPostItemProvider in line with a boolean state report. True
 * stores the post as downloaded, shows the given view, hides the checkbox and clears the selection
 * and loading flags. False hides the view, restores the checkbox from the model and the owner's
 * selectMode, and may show the loading view. Nothing changes unless
 * AppHelper.isViewPositionMatch(view, holder) returns true.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.model.instagram.V2_ItemPostModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.BooleanListener;

public final class PostDownloadCallback implements BooleanListener {
    public final InstagramPostItemProvider owner;
    public final ImageView view;
    public final BaseViewHolder holder;
    public final V2_ItemPostModel postModel;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final RelativeLayout loadingView;

    public PostDownloadCallback(InstagramPostItemProvider owner,
                                ImageView view,
                                BaseViewHolder holder,
                                V2_ItemPostModel postModel,
                                CheckBox checkBox,
                                ImageView iconView,
                                RelativeLayout loadingView) {
        this.owner = owner;
        this.view = view;
        this.holder = holder;
        this.postModel = postModel;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.loadingView = loadingView;
    }

    @Override
    public final void onStateChanged(boolean isDownloading) {
        InstagramPostItemProvider owner = this.owner;
        ImageView view = this.view;
        BaseViewHolder holder = this.holder;
        V2_ItemPostModel postModel = this.postModel;
        CheckBox checkBox = this.checkBox;
        ImageView iconView = this.iconView;
        View loadingView = this.loadingView;
        // When the check fails, neither the model nor any view is updated.
        if (AppHelper.isViewPositionMatch(view, holder)) {
            // The reported flag becomes the post's downloaded state whichever branch runs.
            postModel.setDownloaded(isDownloading);
            if (isDownloading) {
                view.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                // Selection is cleared before setSelectionVisibility so the icon is drawn for an
                // unselected post.
                postModel.setSelected(false);
                owner.setSelectionVisibility(postModel, iconView);
                postModel.setDownloadLoading(false);
                // The loading view is optional and may be null, hence the check.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
                // The checked state is taken from the model, so a reused checkbox reflects this
                // post and not a previous one.
                checkBox.setChecked(postModel.isSelected());
                owner.setSelectionVisibility(postModel, iconView);
                // The checkbox is visible only while the owner is in select mode; otherwise it
                // stays hidden even if the post is selected.
                if (owner.selectMode) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                // The loading view is shown only when the model still flags loading; this branch
                // never hides it.
                if (postModel.isDownloadLoading() && loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
