// Stand-in for com.google.android.material (Google Maven only): AppBarLayout, the part the app
// calls. A vertical LinearLayout; setExpanded moves it back into view or up out of view.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpanded(boolean expanded) {
        setTranslationY(expanded ? 0 : -getHeight());
    }
}
