// Stand-in for com.ToxicBakery.viewpager.transforms (ViewPagerTransforms, AAR-only):
// ZoomOutSlideTransformer. Pages shrink (down to 85%) and fade as they move away from the centre.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class ZoomOutSlideTransformer extends ABaseTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    protected void onTransform(View page, float position) {
        if (position >= -1f && position <= 1f) {
            float scale = Math.max(MIN_SCALE, 1f - Math.abs(position));
            float horizontalMargin = page.getWidth() * (1f - scale) / 2f;
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setTranslationX(position < 0 ? horizontalMargin : -horizontalMargin);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA));
        }
    }
}
