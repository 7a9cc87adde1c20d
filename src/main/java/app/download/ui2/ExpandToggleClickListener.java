/*
 * Animates a row between the model's minimum and maximum height over 200 ms with a NineOldAndroids
 * ValueAnimator. LayoutHeightUpdater applies each value, and HeightRestoreListener shares the stop
 * flag and the last height. One-element arrays let onClick and both listeners share these mutable
 * values.
 */
package app.download.ui2;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.model.DownloadModel;

import java.util.Objects;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final DownloadFeedAdapter host;
    public final DownloadModel model;
    public final RelativeLayout view;

    public ExpandToggleClickListener(DownloadFeedAdapter host, DownloadModel model, RelativeLayout view) {
        this.host = host;
        this.model = model;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        final boolean[] stopFlag = {false};
        com.nineoldandroids.animation.ValueAnimator animator = null;
        DownloadFeedAdapter host = this.host;
        final DownloadModel model = this.model;
        final View layout = this.view;
        Objects.requireNonNull(host);
        // The direction is chosen only on an exact match. A height in between, for example during
        // a running animation, creates no animator, so the click is ignored.
        if (layout.getLayoutParams().height == model.getMinHeight()) {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(model.getMinHeight(), model.getMaxHeight());
        } else if (layout.getLayoutParams().height == model.getMaxHeight()) {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(model.getMaxHeight(), model.getMinHeight());
        }
        // Starts at -1, before the updater has recorded any value.
        final int[] lastHeight = {-1};
        if (animator != null) {
            animator.addListener(new HeightRestoreListener(host, stopFlag, lastHeight, model));
            animator.addUpdateListener(new LayoutHeightUpdater(lastHeight, layout));
            animator.setDuration(200);
            if (!stopFlag[0]) {
                animator.start();
            }
        }
    }
}
