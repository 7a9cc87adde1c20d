/*
 * Click handler that forwards the stored model and checkbox to the adapter's toggleSelect, which
 * does all the selection work. The clicked view is not used, so the listener acts the same
 * whichever view it is attached to.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

public final class DownloadSelectClickListener implements View.OnClickListener {
   public final DownloadModelAdapter adapter;
   public final DownloadModel model;
   public final CheckBox checkBox;

   public DownloadSelectClickListener(DownloadModelAdapter downloadAdapter2, DownloadModel downloadModel, CheckBox checkBox) {
      this.adapter = downloadAdapter2;
      this.model = downloadModel;
      this.checkBox = checkBox;
   }

   @Override
   public final void onClick(View view) {
      DownloadModelAdapter adapter = this.adapter;
      DownloadModel model = this.model;
      adapter.toggleSelect(model, this.checkBox);
   }
}
