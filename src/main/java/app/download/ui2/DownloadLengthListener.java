/*
 * Callback that receives a length text for one download row, shows it in the row's text view and
 * stores it on the model for later binds. It writes only while the text view still matches the
 * holder's position, so a recycled row is not given another item's length.
 */
package app.download.ui2;

import android.view.View;
import android.widget.TextView;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class DownloadLengthListener implements StringListener {
   public final HistoryAdapter adapter;
   public final TextView textView;
   public final BaseViewHolder holder;
   public final DownloadObjectModel model;

   public DownloadLengthListener(HistoryAdapter adapter, TextView textView, BaseViewHolder holder, DownloadObjectModel model) {
      this.adapter = adapter;
      this.textView = textView;
      this.holder = holder;
      this.model = model;
   }

   @Override
   public final void onValue(String lengthText) {
      HistoryAdapter adapter = this.adapter;
      TextView textView = this.textView;
      BaseViewHolder holder = this.holder;
      DownloadObjectModel model = this.model;
      Objects.requireNonNull(adapter);
      // When the position check fails the method returns before the model is touched, so in that
      // case the length text is not stored on the model either.
      if (!AppHelper.isViewPositionMatch(textView, holder)) {
         return;
      }

      if (textView != null) {
         textView.setVisibility(View.VISIBLE);
      }

      if (textView != null) {
         textView.setText(lengthText);
      }

      model.setLengthStr(lengthText);
   }
}
