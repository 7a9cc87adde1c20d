/*
 * Shows or hides three views together: the owner's toolbar, the container given at construction
 * and the owner's headerLayout. The toolbar's visibility sets the direction: if it isn't GONE all
 * three are hidden, otherwise all three are shown. INVISIBLE therefore counts as shown and leads
 * to hiding.
 */
package app.download.ui2;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 展开/收起按钮监听
 */
public final class ToggleVisibilityListener implements View.OnClickListener {
    public final DownloadAdapter owner;
    public final LinearLayout container;

    public ToggleVisibilityListener(
            DownloadAdapter owner,
            LinearLayout container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        DownloadAdapter owner = this.owner;
        View container = this.container;

        // The hide branch returns early, so the show steps below run only when the toolbar was
        // GONE.
        if (owner.toolbar.getVisibility() != View.GONE) {
            View toolbar = owner.toolbar;
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            View container2 = owner.headerLayout;
            if (container2 != null) {
                container2.setVisibility(View.GONE);
            }
            return;
        }
        View toolbar2 = owner.toolbar;
        if (toolbar2 != null) {
            toolbar2.setVisibility(View.VISIBLE);
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        View container3 = owner.headerLayout;
        if (container3 != null) {
            container3.setVisibility(View.VISIBLE);
        }
    }
}
