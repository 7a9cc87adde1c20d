/*
 * Brings a post row in line with a boolean state report. True marks the post downloaded, shows the
 * given view, hides the checkbox and clears the selection and loading flags. False hides the view
 * and restores the checkbox and loading indicator from the model and the adapter's selection mode.
 * Every change, the model's included, happens only when AppHelper.isViewPositionMatch(view,
 * holder) returns true.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.model.instagram.NodePostModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.BooleanListener;

public final class NodePostDownloadCallback implements BooleanListener {
    public final PostListAdapter owner;
    public final ImageView view;
    public final BaseViewHolder holder;
    public final NodePostModel postModel;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final RelativeLayout loadingView;

    public NodePostDownloadCallback(PostListAdapter owner,
                                    ImageView view,
                                    BaseViewHolder holder,
                                    NodePostModel postModel,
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
        PostListAdapter owner = this.owner;
        ImageView view = this.view;
        BaseViewHolder holder = this.holder;
        NodePostModel postModel = this.postModel;
        CheckBox checkBox = this.checkBox;
        ImageView iconView = this.iconView;
        View loadingView = this.loadingView;
        // When the check fails, the callback returns without touching the model or any view.
        if (AppHelper.isViewPositionMatch(view, holder)) {
            // The reported flag is stored as the post's downloaded state in both branches.
            postModel.setDownloaded(isDownloading);
            if (isDownloading) {
                view.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                // Selection is cleared before setSelectIconVisible so the icon reflects an
                // unselected post.
                postModel.setSelected(false);
                owner.setSelectIconVisible(postModel, iconView);
                postModel.setDownloadLoading(false);
                // The loading view may be null, so each use of it is checked first.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
                // The checked state comes from the model, so a recycled checkbox shows this post's
                // selection rather than a previous row's.
                checkBox.setChecked(postModel.isSelected());
                owner.setSelectIconVisible(postModel, iconView);
                // The checkbox appears only while the adapter is in selection mode; outside that
                // mode it stays hidden even for a selected post.
                if (owner.isSelectionMode) {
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
