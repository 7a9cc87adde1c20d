/*
 * Click handler that passes the host adapter's activity and the stored download model to
 * InstagramHelper.shareDownloadModel. The tapped view itself is ignored, so every tap shares the
 * same model.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadModel;

import app.download.util.InstagramHelper;

public final class DownloadOpenClickListener implements View.OnClickListener {
   public final TopModelItemAdapter host;
   public final DownloadModel model;

   public DownloadOpenClickListener(TopModelItemAdapter host, DownloadModel model) {
      this.host = host;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      TopModelItemAdapter host = this.host;
      DownloadModel model = this.model;
      InstagramHelper.shareDownloadModel(host.activity, model);
   }
}
