/*
 * Click handler bound to one DownloadModel and its CheckBox that forwards each click to the owning
 * DownloadModelAdapter's toggleSelect.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final DownloadModelAdapter owner;
    public final DownloadModel downloadModel;
    public final CheckBox checkBox;

    public CheckBoxClickListener(DownloadModelAdapter owner, DownloadModel downloadModel, CheckBox checkBox) {
        this.owner = owner;
        this.downloadModel = downloadModel;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // The pair captured at construction is passed rather than the clicked view, so a recycled
        // row needs a new listener to target its new model.
        owner.toggleSelect(downloadModel, checkBox);
    }
}
