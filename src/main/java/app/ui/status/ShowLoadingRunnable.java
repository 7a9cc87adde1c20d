/*
 * Shows status 1 on the given root layout only when the root's statusManager has autoShow set and
 * inflateStatus(1) returns true. The && skips inflating when autoShow is false, and exceptions are
 * printed.
 */
package app.ui.status;

import com.vallavik.core.common.view.status.RootFrameLayout;

import java.util.Objects;

public final class ShowLoadingRunnable implements Runnable {

    public final RootFrameLayout rootLayout;

    public ShowLoadingRunnable(RootFrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final void run() {
        RootFrameLayout rootLayout = this.rootLayout;
        Objects.requireNonNull(rootLayout);
        try {
            if (rootLayout.statusManager.autoShow && rootLayout.inflateStatus(1)) {
                rootLayout.showStatus(1, null, null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
