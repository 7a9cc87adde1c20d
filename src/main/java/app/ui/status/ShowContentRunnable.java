/*
 * Runnable that shows status 2 on the given RootFrameLayout only when inflateStatus(2) returns
 * true. A null layout fails requireNonNull outside the try, while exceptions from inflating or
 * showing are caught and printed.
 */
package app.ui.status;

import com.vallavik.core.common.view.status.RootFrameLayout;

import java.util.Objects;

public final class ShowContentRunnable implements Runnable {

    public final RootFrameLayout rootLayout;

    public ShowContentRunnable(RootFrameLayout rootFrameLayout) {
        this.rootLayout = rootFrameLayout;
    }

    @Override
    public final void run() {
        RootFrameLayout rootLayout = this.rootLayout;
        Objects.requireNonNull(rootLayout);
        try {
            if (rootLayout.inflateStatus(2)) {
                rootLayout.showStatus(2, null, null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
