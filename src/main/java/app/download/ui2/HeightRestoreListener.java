/*
 * Animation listener that sets a shared running flag while an animation plays and, when it ends,
 * stores a recorded height on the DownloadModel.
 */
package app.download.ui2;

import com.android.model.DownloadModel;

public class HeightRestoreListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    public final DownloadModel downloadModel;

    /**
     * Single-element arrays act as cells shared with the code that created this listener; a
     * heights[0] of -1 means there is no height to save.
     */
    public final boolean[] flags;
    public final int[] heights;

    public HeightRestoreListener(DownloadFeedAdapter host, boolean[] flags, int[] heights, DownloadModel downloadModel) {
        this.flags = flags;
        this.heights = heights;
        this.downloadModel = downloadModel;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        this.flags[0] = false;
        animator.cancel();
        if (this.heights[0] != -1) {
            this.downloadModel.setCurrentHeight(this.heights[0]);
        }
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        this.flags[0] = true;
    }
}
