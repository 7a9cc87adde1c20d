/*
 * A TabLayout subclass whose constructors only pass their arguments on to TabLayout and add no
 * behaviour of their own.
 */
package com.vallavik.core.common.view.other;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
        new HashMap<>();
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new HashMap<>();
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new HashMap<>();
    }
}
