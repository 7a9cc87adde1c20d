/*
 * Shows status 4 on the manager's root layout, passing nulls for every text and listener, only
 * after inflateStatus(4) returns true. A null root fails fast; other exceptions are printed and
 * swallowed.
 */
package app.ui.status;

import com.vallavik.core.common.view.status.RootFrameLayout;

import java.util.Objects;

public final class ShowErrorRunnable implements Runnable {

    public final StatusLayoutManager manager;

    public ShowErrorRunnable(StatusLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        final RootFrameLayout rootLayout = this.manager.rootLayout;
        Objects.requireNonNull(rootLayout);
        try {
            if (rootLayout.inflateStatus(4)) {
                rootLayout.showStatus(4, null, null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
