package app.ui.status;

import com.vallavik.core.common.view.status.RootFrameLayout;

public final class ShowStatusRunnable implements Runnable {

    public final StatusLayoutManager manager;

    public ShowStatusRunnable(StatusLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        RootFrameLayout rootLayout = this.manager.rootLayout;
        // Shows the empty view (key 5, the builder's empty layout) with no texts or listener;
        // StatusLayoutManager.showEmpty posts this.
        rootLayout.showEmpty(null, null, null, null);
    }
}
