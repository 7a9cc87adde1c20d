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
        // Shows the error view with no texts or listener; StatusLayoutManager.showLoading posts
        // this.
        rootLayout.showError(null, null, null, null);
    }
}
