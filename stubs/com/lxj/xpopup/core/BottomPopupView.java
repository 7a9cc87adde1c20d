// Stand-in for com.lxj:xpopup (JitPack only): BottomPopupView (the app only tests for it).
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }
}
