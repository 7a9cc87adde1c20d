/*
 * Click handler that asks its adapter to open the preview for the stored download record, always
 * passing true as the second argument; the tapped view is not used.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;

public final class DownloadObjectClickListener implements View.OnClickListener {
   public final DownloadAdapter adapter;
   public final DownloadObjectModel model;

   public DownloadObjectClickListener(DownloadAdapter adapter, DownloadObjectModel model) {
      this.adapter = adapter;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.openPreview(this.model, true);
   }
}
