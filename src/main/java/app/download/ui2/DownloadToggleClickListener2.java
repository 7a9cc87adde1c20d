/*
 * Click handler that passes the stored model and checkbox to the adapter's toggleSelect. Its body
 * matches DownloadSelectClickListener, with only the constructor parameter names differing, and
 * the clicked view is ignored.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

public final class DownloadToggleClickListener2 implements View.OnClickListener {
   public final DownloadModelAdapter adapter;
   public final DownloadModel model;
   public final CheckBox checkBox;

   public DownloadToggleClickListener2(DownloadModelAdapter adapter, DownloadModel model, CheckBox checkBox) {
      this.adapter = adapter;
      this.model = model;
      this.checkBox = checkBox;
   }

   @Override
   public final void onClick(View view) {
      DownloadModelAdapter adapter = this.adapter;
      DownloadModel model = this.model;
      CheckBox checkBox = this.checkBox;
      adapter.toggleSelect(model, checkBox);
   }
}
