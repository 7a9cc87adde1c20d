/*
 * Copies a checkbox's checked state into a NodePostModel's selection flag on click. It then
 * refreshes the row's select icon through the adapter and runs the adapter's selectionListener if
 * one is set.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.instagram.NodePostModel;

import app.ui.action.SimpleAction;

public final class NodePostCheckListener implements View.OnClickListener {
    public final PostListAdapter adapter;
    public final CheckBox checkBox;
    public final NodePostModel postModel;
    public final ImageView iconView;

    public NodePostCheckListener(PostListAdapter adapter, CheckBox checkBox, NodePostModel postModel, ImageView iconView) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.postModel = postModel;
        this.iconView = iconView;
    }

    @Override public final void onClick(View v) {
        PostListAdapter adapter = this.adapter;
        CheckBox checkBox = this.checkBox;
        NodePostModel postModel = this.postModel;
        ImageView iconView = this.iconView;
        postModel.setSelected(checkBox.isChecked());
        // This runs after setSelected so the icon is drawn from the updated flag.
        adapter.setSelectIconVisible(postModel, iconView);
        SimpleAction selectionListener = adapter.selectionListener;
        // The listener runs last, so it sees both the model and the icon already in their new
        // state.
        if(selectionListener!=null) {
            selectionListener.run();
        }

    }
}
