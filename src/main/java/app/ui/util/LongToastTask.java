/*
 * Runnable that shows its text as a long-duration toast; nothing is shown when AppHelper.makeToast
 * returns null, and any exception is only logged.
 */
package app.ui.util;

import android.widget.Toast;

import app.common.util.AppHelper;

public final class LongToastTask implements Runnable {
  public final String text;

  public LongToastTask(String text) {
    this.text = text;
  }


  @Override
  public final void run() {
    String text = this.text;
    try {
      Toast toast = AppHelper.makeToast(text);
      if (toast != null) {
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(text);
        toast.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
