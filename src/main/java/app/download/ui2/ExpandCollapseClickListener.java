/*
 * Toggles a download row between its model's minimum and maximum heights with a 200 ms animation.
 * ViewHeightAnimatorListener applies each animated value to the row. DownloadCancelCallback
 * receives the animator's lifecycle events along with the shared flag and height arrays.
 */
package app.download.ui2;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.model.DownloadModel;

public final class ExpandCollapseClickListener implements View.OnClickListener {
    public final DownloadModelAdapter adapter;
    public final DownloadModel model;
    public final RelativeLayout itemView;

    public ExpandCollapseClickListener(DownloadModelAdapter adapter, DownloadModel model, RelativeLayout itemView) {
        this.adapter = adapter;
        this.model = model;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        DownloadModelAdapter adapter = this.adapter;
        DownloadModel model = this.model;
        View itemView = this.itemView;
        // One-element arrays let the listeners read and change these values, which this method
        // shares with them.
        boolean[] expanded = {false};
        com.nineoldandroids.animation.ValueAnimator animator;
        if (itemView.getLayoutParams().height == model.getMinHeight()) {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(model.getMinHeight(), model.getMaxHeight());
        } else if (itemView.getLayoutParams().height == model.getMaxHeight()) {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(model.getMaxHeight(), model.getMinHeight());
        } else {
            animator = null;
        }
        int[] heights = {-1};
        if (animator != null) {
            animator.addListener(new DownloadCancelCallback(adapter, expanded, heights, model));
            animator.addUpdateListener(new ViewHeightAnimatorListener(heights, itemView));
            animator.setDuration(200L);
            if (!expanded[0]) {
                animator.start();
            }
        }
    }
}
