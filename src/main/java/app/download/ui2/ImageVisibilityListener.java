/*
 * Boolean callback that shows or hides an image in a list row, making it VISIBLE on true and GONE
 * on false.
 */
package app.download.ui2;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.util.AppHelper;
import app.listener.BooleanListener;

public final class ImageVisibilityListener implements BooleanListener {
   public final ImageView imageView;
   public final BaseViewHolder holder;

   public ImageVisibilityListener(ImageView imageView, BaseViewHolder holder) {
      this.imageView = imageView;
      this.holder = holder;
   }

   @Override
   public final void onStateChanged(boolean visible) {
      ImageView imageView = this.imageView;
      // The update is skipped when the view no longer matches the holder's position, so a late
      // result cannot change a recycled row.
      if (!AppHelper.isViewPositionMatch(imageView, this.holder)) {
         return;
      }

      if (visible) {
         imageView.setVisibility(View.VISIBLE);
      } else {
         imageView.setVisibility(View.GONE);
      }

   }
}
