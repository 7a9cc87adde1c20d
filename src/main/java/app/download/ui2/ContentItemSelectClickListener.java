/*
 * Captures one DownloadModel and its CheckBox when the row is bound. A click then toggles exactly
 * those objects through DownloadModelAdapter, not whatever the clicked position holds at click
 * time.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

/**
 * Row-click variant of DownloadCheckClickListener. Position and source adapter are ignored, and
 * the same toggleSelect path is used.
 */
public final class ContentItemSelectClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    /**
     * The row must be rebound with a new listener when its model changes, or clicks keep toggling
     * the old model.
     */
    public final DownloadModelAdapter adapter;
    public final DownloadModel model;
    public final CheckBox checkBox;

    public ContentItemSelectClickListener(DownloadModelAdapter downloadAdapter2, DownloadModel downloadModel, CheckBox checkBox) {
        this.adapter = downloadAdapter2;
        this.model = downloadModel;
        this.checkBox = checkBox;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter sourceAdapter, View view, int position) {
        this.adapter.toggleSelect(this.model, this.checkBox);
    }
}
