/*
 * Click handler for a RateDialog that first passes the click to the dialog's submit listener, if
 * one is set, and then always dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final RateDialog dialog;
   public DismissClickListener(RateDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      RateDialog dialog = this.dialog;
      if(dialog.submitListener != null) {
         dialog.submitListener.onClick(view);
      }

      dialog.dismiss();
   }
}
