/*
 * Click handler that reaches the CompletionListener through the root layout's statusManager and
 * calls its onComplete, whichever view was clicked.
 */
package app.ui.status;

import android.view.View;

import com.vallavik.core.common.view.status.RootFrameLayout;

public final class RetryClickListener implements View.OnClickListener {

    public final RootFrameLayout rootLayout;

    public RetryClickListener(RootFrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final void onClick(View v) {
        this.rootLayout.statusManager.adapter.onComplete();
    }
}
