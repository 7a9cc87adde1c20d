/*
 * Receives a size string and shows it in the length view and caches it on the model, but only if
 * the view's holder still shows the same row.
 */
package app.download.ui2;

import android.view.View;
import android.widget.TextView;

import app.common.util.AppHelper;
import app.listener.StringListener;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DownloadContentLengthCallback implements StringListener {
    private final TextView lengthView;
    private final BaseViewHolder holder;
    private final DownloadObjectModel model;
    private final DownloadContentAdapter helper;

    public DownloadContentLengthCallback(DownloadContentAdapter helper, TextView textView, BaseViewHolder baseViewHolder, DownloadObjectModel downloadObjectModel) {
        this.helper = helper;
        this.lengthView = textView;
        this.holder = baseViewHolder;
        this.model = downloadObjectModel;
    }

    @Override
    public final void onValue(String str) {
        // The position check drops strings that arrive after the holder was recycled for another
        // item, so a late result never lands on the wrong row.
        if (AppHelper.isViewPositionMatch(lengthView, holder)) {
            if (lengthView != null) {
                lengthView.setVisibility(View.VISIBLE);
            }
            if (lengthView != null) {
                lengthView.setText(str);
            }
            model.setLengthStr(str);
        }
    }
}
