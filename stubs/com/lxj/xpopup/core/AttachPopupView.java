// Stand-in for com.lxj:xpopup (JitPack only): AttachPopupView. The impl layout is inflated into the
// popup layout, and the popup is placed below its atView (above it when there is no room below).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AttachPopupView extends BasePopupView {
    public ViewGroup attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        View root = getPopupContentView();
        attachPopupContainer = root instanceof ViewGroup ? (ViewGroup) root : this;
        View contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false);
        attachPopupContainer.addView(contentView);
    }

    @Override
    protected void doAfterShow() {
        doAttach();
        super.doAfterShow();
    }

    public void doAttach() {
        View content = getPopupContentView();
        View atView = popupInfo.atView;
        if (content == null || atView == null) {
            return;
        }
        int[] anchor = new int[2];
        atView.getLocationOnScreen(anchor);
        int[] self = new int[2];
        getLocationOnScreen(self);
        float x = Math.max(0, Math.min(anchor[0] - self[0], getWidth() - content.getWidth()));
        float y = anchor[1] - self[1] + atView.getHeight();
        if (y + content.getHeight() > getHeight()) {
            y = Math.max(0, anchor[1] - self[1] - content.getHeight());
        }
        content.setTranslationX(x - content.getLeft());
        content.setTranslationY(y - content.getTop());
    }
}
