/*
 * Shows status 3 on the manager's root layout when inflateStatus(3) returns true; with no try
 * block, any exception from either call reaches whoever runs it.
 */
package app.ui.status;

import com.vallavik.core.common.view.status.RootFrameLayout;

public final class ShowEmptyRunnable implements Runnable {

    public final StatusLayoutManager manager;

    public ShowEmptyRunnable(StatusLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        final RootFrameLayout rootLayout = this.manager.rootLayout;
        if (rootLayout.inflateStatus(3)) {
            rootLayout.showStatus(3, null, null, null, null, null);
        }
    }
}
