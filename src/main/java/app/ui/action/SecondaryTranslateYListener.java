/*
 * Update listener for a nineoldandroids ValueAnimator. The animator must produce Float values,
 * because the value is cast to Float on every frame, and selectedToolbar is read again on each
 * update.
 */
package app.ui.action;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

/**
 * Copies the Float from it.getAnimatedValue() to the fragment's selected toolbar as translationY.
 */
public final class SecondaryTranslateYListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    public final IBaseFragment fragment;
    public SecondaryTranslateYListener(IBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator it) {
        fragment.selectedToolbar.setTranslationY((Float) it.getAnimatedValue());
    }
}
