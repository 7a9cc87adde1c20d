package app.ui.status;

import com.vallavik.core.common.view.status.RootFrameLayout;

public final class ShowOtherRunnable implements Runnable {

    public final StatusLayoutManager manager;

    public ShowOtherRunnable(StatusLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        final RootFrameLayout rootLayout = this.manager.rootLayout;
        // Shows the other view (key 6, the builder's other layout) with no texts or listener;
        // showOther posts this.
        rootLayout.showError(null, null, null, null);
    }
}
