/*
 * Looks up stateId as a string through ResourceHelper at run time and passes it, after text, to
 * showError on the manager's root layout along with the listener. showStatusById supplies labelId
 * as stateId and hintText as text.
 */
package app.ui.status;

import android.view.View;

import com.vallavik.core.common.view.status.RootFrameLayout;

import app.ui.util.ResourceHelper;

public final class ShowStatusByIdRunnable implements Runnable {

    public final StatusLayoutManager manager;
    public final String text;
    public final int stateId;
    public final View.OnClickListener listener;

    public ShowStatusByIdRunnable(StatusLayoutManager manager, String text, int stateId, View.OnClickListener listener) {
        this.manager = manager;
        this.text = text;
        this.stateId = stateId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final RootFrameLayout rootLayout = this.manager.rootLayout;
        rootLayout.showError(null, this.text, ResourceHelper.InstanceHolder.INSTANCE.getString(this.stateId), this.listener);
    }
}
