/*
 * A LinearLayout that caps its measured height at a size read from the first ResourceIds.menuIds
 * attribute or set with setMaxHeight. -1 means no cap.
 */
package com.vallavik.core.common.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.common.util.ResourceIds;

public class MaxHeightLinearLayout extends LinearLayout {

    public int maxHeight = -1;

    public MaxHeightLinearLayout(Context context) {
        this(context, null);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.menuIds);
        maxHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
    }


    public int getMaxHeight() {
        return maxHeight;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST maxHeight, even when the parent asked for
        // an exact size. With a 300 px cap and 500 px of content, the layout measures at 300.
        if (maxHeight != -1) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect at the next measure, because this setter does not request a layout.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
