/*
 * Click handler for a history row's checkbox. It copies the checkbox's current checked state onto
 * the model, has the adapter redraw the selection icon in the given image view, and then runs the
 * adapter's selectListener if one is set.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadObjectModel;

import java.util.Objects;

import app.ui.action.SimpleAction;

public final class DownloadSelectionListener implements View.OnClickListener {
   public final HistoryAdapter adapter;
   public final CheckBox checkBox;
   public final DownloadObjectModel model;
   public final ImageView imageView;

   public DownloadSelectionListener(HistoryAdapter adapter, CheckBox checkBox, DownloadObjectModel model, ImageView imageView) {
      this.adapter = adapter;
      this.checkBox = checkBox;
      this.model = model;
      this.imageView = imageView;
   }

   @Override
   public final void onClick(View view) {
      HistoryAdapter adapter = this.adapter;
      CheckBox checkBox = this.checkBox;
      DownloadObjectModel model = this.model;
      ImageView imageView = this.imageView;
      Objects.requireNonNull(adapter);
      // The model takes the checkbox's state instead of flipping its own flag, so both agree after
      // every click.
      model.setSelected(checkBox.isChecked());
      adapter.updateSelectionIcon(model, imageView);
      SimpleAction simpleCallback = adapter.selectListener;
      if (simpleCallback != null) {
         simpleCallback.run();
      }
   }
}
