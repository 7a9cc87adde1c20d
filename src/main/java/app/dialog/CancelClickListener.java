/*
 * Click handler that only dismisses the RewardDialog it was built with; the clicked view is
 * ignored.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
   public final RewardDialog dialog;
   public CancelClickListener(RewardDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
