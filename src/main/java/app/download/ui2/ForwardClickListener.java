/*
 * Passes each click on to the owning adapter's openInstagramClickListener, reading that field at
 * click time so a listener set later still applies.
 */
package app.download.ui2;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {
    public final RecentAdapter owner;

    public ForwardClickListener(RecentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RecentAdapter _this = this.owner;
        // Clicks are dropped while no listener is set or the view is null.
        if (_this.openInstagramClickListener != null && view != null) {
            _this.openInstagramClickListener.onClick(view);
        }
    }
}
