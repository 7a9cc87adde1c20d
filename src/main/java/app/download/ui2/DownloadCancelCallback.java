/*
 * Tracks a height animation through shared one-element arrays: the boolean slot is true while the
 * animation runs, and on end a stored index, unless it is -1, is written to the model as its
 * current height.
 */
package app.download.ui2;

import com.android.model.DownloadModel;

public class DownloadCancelCallback extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    /**
     * Arrays are used so the creator sees the writes made here.
     */
    public final boolean[] cancelled;
    public final int[] indexHolder;
    public final DownloadModel model;

    public DownloadCancelCallback(DownloadModelAdapter adapter2, boolean[] animationCancelled, int[] restoreIndex, DownloadModel downloadModel) {
        this.cancelled = animationCancelled;
        this.indexHolder = restoreIndex;
        this.model = downloadModel;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        cancelled[0] = false;
        animator.cancel();
        int index = indexHolder[0];
        if (index != -1) {
            model.setCurrentHeight(index);
        }
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        cancelled[0] = true;
    }
}
