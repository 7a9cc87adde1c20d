/*
 * Item animation for BaseQuickAdapter lists that delegates to AppHelper.createScaleAnimators. The
 * one stateless shared instance is used by both search adapters.
 */
package app.download.ui2;

import android.animation.Animator;
import android.view.View;

import app.common.util.AppHelper;

/**
 * 动画提供器
 */
public final class DefaultAnimationProvider implements com.chad.library.adapter.base.animation.BaseAnimation {
    public static final DefaultAnimationProvider instance =
            new DefaultAnimationProvider();

    @Override
    public final Animator[] animators(View view) {
        return AppHelper.createScaleAnimators(view);
    }
}
