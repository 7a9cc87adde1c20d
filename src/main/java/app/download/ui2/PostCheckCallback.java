/*
 * Updates a row bound by IgtvItemProvider from a boolean state report, but only when
 * AppHelper.isViewPositionMatch(view, holder) returns true. True shows the given view and clears
 * the post's selection; false hides that view and sets the checkbox from the model. In both cases
 * the checkbox ends up hidden and the owner's setSelectionVisibility refreshes the icon.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.instagram.V2_ItemPostModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.BooleanListener;

public final class PostCheckCallback implements BooleanListener {
    public final IgtvItemProvider owner;
    public final ImageView view;
    public final BaseViewHolder holder;
    public final CheckBox checkBox;
    public final V2_ItemPostModel postModel;
    public final ImageView iconView;

    public PostCheckCallback(IgtvItemProvider owner,
                             ImageView view,
                             BaseViewHolder holder,
                             CheckBox checkBox,
                             V2_ItemPostModel postModel,
                             ImageView iconView) {
        this.owner = owner;
        this.view = view;
        this.holder = holder;
        this.checkBox = checkBox;
        this.postModel = postModel;
        this.iconView = iconView;
    }

    @Override
    public final void onStateChanged(boolean isDownloading) {
        IgtvItemProvider owner = this.owner;
        ImageView view = this.view;
        BaseViewHolder holder = this.holder;
        CheckBox checkBox = this.checkBox;
        V2_ItemPostModel postModel = this.postModel;
        ImageView iconView = this.iconView;
        // Only selection is changed on the model here; its downloaded and loading flags are left
        // as they are.
        if (AppHelper.isViewPositionMatch(view, holder)) {
            if (isDownloading) {
                view.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                // Selection is cleared before setSelectionVisibility so the icon matches an
                // unselected post.
                postModel.setSelected(false);
                owner.setSelectionVisibility(postModel, iconView);
            } else {
                view.setVisibility(View.GONE);
                // The checked state is restored from the model before the checkbox is hidden, so
                // it already matches the post if the checkbox is made visible later.
                checkBox.setChecked(postModel.isSelected());
                owner.setSelectionVisibility(postModel, iconView);
                checkBox.setVisibility(View.GONE);
            }
        }
    }
}
