/*
 * Syncs an IGTV post's selected flag with its checkbox after a tap, then has the provider show or
 * hide that row's selection icon for the new state.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.instagram.V2_ItemPostModel;

public final class PostSelectClickListener implements View.OnClickListener {
    public final IgtvItemProvider adapter;
    public final CheckBox checkBox;
    public final V2_ItemPostModel postModel;
    public final ImageView selectIcon;

    public PostSelectClickListener(IgtvItemProvider igtvItemProvider, CheckBox checkBox, V2_ItemPostModel v2_ItemPostModel, ImageView imageView) {
        this.adapter = igtvItemProvider;
        this.checkBox = checkBox;
        this.postModel = v2_ItemPostModel;
        this.selectIcon = imageView;
    }

    @Override
    public final void onClick(View view) {
        IgtvItemProvider igtvItemProvider = this.adapter;
        CheckBox checkBox = this.checkBox;
        V2_ItemPostModel v2_ItemPostModel = this.postModel;
        ImageView imageView = this.selectIcon;
        // CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state here.
        v2_ItemPostModel.setSelected(checkBox.isChecked());
        igtvItemProvider.setSelectionVisibility(v2_ItemPostModel, imageView);
    }
}
