/*
 * Receives a duration string for one download row. Only when the image view still maps to the same
 * holder position does it show the string in the length TextView and store it on the model with
 * setLengthStr.
 */
package app.download.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class DownloadLengthCallback implements StringListener {
    public final ImageView view;
    public final BaseViewHolder holder;
    public final TextView lengthView;
    public final DownloadObjectModel model;

    public DownloadLengthCallback(ImageView imageView, BaseViewHolder baseViewHolder, TextView durationTextView, DownloadObjectModel downloadObject) {
        this.view = imageView;
        this.holder = baseViewHolder;
        this.lengthView = durationTextView;
        this.model = downloadObject;
    }

    @Override
    public final void onValue(String videoDuration) {

        // Without this check, a delayed value could land on a recycled row that now shows another
        // download.
        if (AppHelper.isViewPositionMatch(this.view, this.holder)) {
            lengthView.setText(videoDuration);
            model.setLengthStr(videoDuration);
        }
    }
}
