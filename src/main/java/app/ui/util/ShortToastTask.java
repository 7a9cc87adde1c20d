/*
 * Runnable that shows its text as a short-duration toast. It behaves like LongToastTask: when
 * AppHelper.makeToast returns null nothing is shown, and any exception is only logged.
 */
package app.ui.util;

import android.widget.Toast;

import app.common.util.AppHelper;

public final class ShortToastTask
        implements Runnable {
    public final String text;

    public ShortToastTask(String text) {
        this.text = text;
    }


    @Override
    public final void run() {
        String text = this.text;
        try {
            Toast toast = AppHelper.makeToast(text);
            if (toast != null) {
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setText(text);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
