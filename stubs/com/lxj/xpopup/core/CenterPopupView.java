// Stand-in for com.lxj:xpopup (JitPack only): CenterPopupView (the app only tests for it).
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
