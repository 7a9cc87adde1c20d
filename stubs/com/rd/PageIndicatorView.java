// Stand-in for com.romandanylyk:pageindicatorview (jcenter only): PageIndicatorView, a row of dots
// with the selected one filled. The count comes from piv_count or from the ViewPager named by
// piv_viewPager, looked up through the parents (default 3); the animation type is kept but dots
// switch without animation.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

/**
 * Draws count dots in one row and fills the one at selection. The library also reads layout
 * attributes such as piv_radius, piv_padding and piv_animationType, but this stub reads only
 * piv_count, piv_viewPager and the two colours, so any other piv_ attribute is ignored.
 */
public class PageIndicatorView extends View {
    public int count = 3;
    public int selection;
    public int viewPagerId = View.NO_ID;
    public AnimationType animationType = AnimationType.NONE;
    public int selectedColor = 0xFFFFFFFF;
    public int unselectedColor = 0x88FFFFFF;
    public float radius;
    public float padding;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        padding = 8 * density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("piv_count".equals(name)) {
                    count = attrs.getAttributeIntValue(i, count);
                } else if ("piv_viewPager".equals(name)) {
                    viewPagerId = attrs.getAttributeResourceValue(i, View.NO_ID);
                } else if ("piv_selectedColor".equals(name)) {
                    selectedColor = colorValue(attrs, i, selectedColor);
                } else if ("piv_unselectedColor".equals(name)) {
                    unselectedColor = colorValue(attrs, i, unselectedColor);
                }
            }
        }
    }

    /** A colour written as #AARRGGBB or as @color/name. */
    private int colorValue(AttributeSet attrs, int index, int defaultColor) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? getContext().getColor(resId) : attrs.getAttributeIntValue(index, defaultColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPagerId == View.NO_ID) {
            return;
        }
        View view = null;
        for (ViewParent parent = getParent(); view == null && parent instanceof View; parent = parent.getParent()) {
            view = ((View) parent).findViewById(viewPagerId);
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            setCount(pager.getAdapter().getCount());
            setSelection(pager.getCurrentItem());
        }
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        selection = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * padding) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float x = getPaddingLeft() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, cy, radius, paint);
            x += radius * 2 + padding;
        }
    }
}
