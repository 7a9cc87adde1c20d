package app.ui.action;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

/**
 * Copies the Float from it.getAnimatedValue() to the fragment's bottom button layout as translationY.
 */
public final class TranslateYListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    public final IBaseFragment fragment;
    public TranslateYListener(IBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator it) {
        fragment.bottomButtonLayout.setTranslationY((Float) it.getAnimatedValue());
    }
}
