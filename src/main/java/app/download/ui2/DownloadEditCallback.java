/*
 * Reacts to an edit-mode flag for one download row. If the image view still belongs to the same
 * holder position, it stores the flag on the model and swaps between the image view and the
 * selection checkbox. In both branches it then refreshes the extra selection icon through the
 * CheckPostAdapter.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.BooleanListener;

public final class DownloadEditCallback implements BooleanListener {
    public final CheckPostAdapter adapter;
    public final ImageView view;
    public final BaseViewHolder holder;
    public final DownloadObjectModel model;
    public final CheckBox checkBox;
    public final ImageView extraView;

    public DownloadEditCallback(CheckPostAdapter checkPostAdapter, ImageView imageView, BaseViewHolder baseViewHolder, DownloadObjectModel downloadObject, CheckBox downloadSelectBox, ImageView downloadSelectExtra) {
        this.adapter = checkPostAdapter;
        this.view = imageView;
        this.holder = baseViewHolder;
        this.model = downloadObject;
        this.checkBox = downloadSelectBox;
        this.extraView = downloadSelectExtra;
    }

    @Override
    public final void onStateChanged(boolean isEditable) {

        // The position check skips the update when the recycled view now shows another item, so a
        // late callback cannot change a different row.
        if (AppHelper.isViewPositionMatch(view, holder)) {
            model.setDownloadEd(isEditable);
            if (isEditable) {
                view.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                // Entering the editable state clears the model's selection before the icon
                // refresh, so updateSelectedIcon sees it as unselected.
                model.setSelected(false);
                adapter.updateSelectedIcon(model, extraView);
            } else {
                view.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                // The checkbox is restored from the model's stored selection, not left in the
                // state of a previously bound item.
                checkBox.setChecked(model.isSelected());
                adapter.updateSelectedIcon(model, extraView);
            }
        }
    }
}
