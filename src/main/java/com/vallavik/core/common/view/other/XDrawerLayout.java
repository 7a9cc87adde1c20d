/*
 * Drawer layout with a one-shot close callback. Each constructor registers a listener, and when a
 * drawer finishes closing that listener calls closeCallback once, then clears it. A caller sets
 * closeCallback before closing a drawer to be told exactly once when the close completes.
 */
package com.vallavik.core.common.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

public class XDrawerLayout extends DrawerLayout {
    /**
     * Called at most once per assignment. Later closes do nothing until a new callback is set.
     */
    public OnDrawerClosedListener closeCallback;

    public XDrawerLayout(Context context) {
        super(context);
        setupCloseListener();
    }

    public XDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupCloseListener();
    }

    public XDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupCloseListener();
    }

    public final void setupCloseListener() {
        DrawerListener drawerListener = new SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (closeCallback != null) {
                    closeCallback.onDrawerClosed(drawerView);
                    // Cleared after the call, so the callback does not fire again on the next
                    // close.
                    closeCallback = null;
                }
            }
        };
        addDrawerListener(drawerListener);
    }

    public interface OnDrawerClosedListener {
        void onDrawerClosed(View drawerView);
    }
}
