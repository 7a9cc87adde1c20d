/*
 * Calls showEmpty on the manager's root layout with a null first argument, then primaryText,
 * secondaryText and the listener. StatusLayoutManager.showCustomText supplies its hintText as
 * primaryText and labelText as secondaryText. Unlike the inflating runnables, nothing here catches
 * exceptions.
 */
package app.ui.status;

import android.view.View;

import com.vallavik.core.common.view.status.RootFrameLayout;

public final class ShowCustomTextRunnable implements Runnable {

    public final StatusLayoutManager manager;
    public final String primaryText;
    public final String secondaryText;
    public final View.OnClickListener listener;

    public ShowCustomTextRunnable(StatusLayoutManager manager, String primaryText, String secondaryText, View.OnClickListener listener) {
        this.manager = manager;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.listener = listener;
    }

    @Override
    public final void run() {
        RootFrameLayout rootLayout = this.manager.rootLayout;
        rootLayout.showEmpty(null, this.primaryText, this.secondaryText, this.listener);
    }
}
