/*
 * Shows status 6 on the manager's root layout, with two texts and a click listener, once
 * inflateStatus(6) returns true. showCustomTextWithRetry passes retryText as primaryText and
 * labelText as secondaryText, which become the third and fifth showStatus arguments. Exceptions
 * from either call are printed, not thrown.
 */
package app.ui.status;

import android.view.View;

import com.vallavik.core.common.view.status.RootFrameLayout;

import java.util.Objects;

public final class ShowCustomRunnable implements Runnable {

    public final StatusLayoutManager manager;
    public final String primaryText;
    public final String secondaryText;
    public final View.OnClickListener listener;

    public ShowCustomRunnable(StatusLayoutManager manager, String primaryText, String secondaryText, View.OnClickListener listener) {
        this.manager = manager;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final RootFrameLayout rootLayout = this.manager.rootLayout;
        Objects.requireNonNull(rootLayout);
        try {
            if (rootLayout.inflateStatus(6)) {
                rootLayout.showStatus(6, null, this.primaryText, null, this.secondaryText, this.listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
