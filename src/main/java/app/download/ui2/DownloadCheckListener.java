/*
 * Applies a boolean state report for one download item to its model and row views. A true state
 * marks the item downloaded, and a false state brings back the selection checkbox. In both cases
 * the adapter redraws the selection badge on the icon view.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.BooleanListener;

public final class DownloadCheckListener implements BooleanListener {
    public final DownloadObjectAdapter adapter;
    public final ImageView thumbView;
    public final BaseViewHolder holder;
    public final DownloadObjectModel model;
    public final CheckBox checkBox;
    public final ImageView iconView;

    public DownloadCheckListener(DownloadObjectAdapter adapter, ImageView thumbView, BaseViewHolder holder, DownloadObjectModel model, CheckBox checkBox, ImageView iconView) {
        this.adapter = adapter;
        this.thumbView = thumbView;
        this.holder = holder;
        this.model = model;
        this.checkBox = checkBox;
        this.iconView = iconView;
    }

    @Override
    public final void onStateChanged(boolean selected) {
        DownloadObjectAdapter adapter = this.adapter;
        ImageView thumbView = this.thumbView;
        BaseViewHolder holder = this.holder;
        DownloadObjectModel model = this.model;
        CheckBox checkBox = this.checkBox;
        ImageView iconView = this.iconView;
        // Nothing changes unless AppHelper.isViewPositionMatch accepts this thumb view and holder
        // pair, so a row rebound to another item is left alone.
        if (AppHelper.isViewPositionMatch(thumbView, holder)) {
            // The reported state is stored as the downloaded flag, not as the selection.
            model.setDownloadEd(selected);
            // Downloaded items show the thumb view, hide the checkbox and drop
            // their selection.
            if (selected) {
                thumbView.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                model.setSelected(false);
                adapter.updateSelectionBadge(model, iconView);
            } else {
                thumbView.setVisibility(View.GONE);
                // The checkbox reflects the model's existing selection rather than the reported
                // state.
                checkBox.setChecked(model.isSelected());
                adapter.updateSelectionBadge(model, iconView);
                // For an item that is not downloaded, the checkbox shows only while the adapter is
                // in selectable mode.
                if (adapter.selectable) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        }
    }
}
