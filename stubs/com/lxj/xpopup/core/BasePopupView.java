// Stand-in for com.lxj:xpopup (JitPack only): BasePopupView. The popup inflates its layout and
// shows itself in a full-screen translucent dialog of its activity; a touch outside its content
// or the back key dismisses it, as its PopupInfo says.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    public Dialog dialog;
    public boolean isCreated;

    public BasePopupView(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(getPopupLayoutId(), this, false);
        addView(contentView);
    }

    protected abstract int getPopupLayoutId();

    protected int getImplLayoutId() {
        return -1;
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    public BasePopupView show() {
        Activity activity = XPopupUtils.context2Activity(this);
        if (activity == null || activity.isFinishing() || popupInfo == null) {
            return this;
        }
        if (popupStatus == PopupStatus.Showing || popupStatus == PopupStatus.Dismissing) {
            return this;
        }
        popupStatus = PopupStatus.Showing;
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : 0);
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed));
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.show();
        // doAfterShow runs from the view's message queue right after the dialog shows, with no
        // show animation to wait for, unlike the library, which runs it once its show animation
        // ends.
        post(new ShowTask(this));
        return this;
    }

    protected void doAfterShow() {
        popupStatus = PopupStatus.Show;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) {
            return;
        }
        // The dialog closes at once with no animation, so the status passes through Dismissing to
        // Dismiss within this one call; the library stays in Dismissing while its dismiss
        // animation runs.
        popupStatus = PopupStatus.Dismissing;
        if (dialog != null) {
            dialog.dismiss();
        }
        popupStatus = PopupStatus.Dismiss;
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            View content = getPopupContentView();
            if (content != null) {
                content.getHitRect(rect);
            }
            if (!rect.contains((int) event.getX(), (int) event.getY())
                    && popupInfo != null && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    /** Runs once the dialog shows the popup. */
    public static class ShowTask implements Runnable {
        public final BasePopupView popupView;

        public ShowTask(BasePopupView popupView) {
            this.popupView = popupView;
        }

        @Override
        public void run() {
            popupView.doAfterShow();
        }
    }

    /** Marks the popup dismissed however its dialog went away. */
    public static class DismissListener implements DialogInterface.OnDismissListener {
        public final BasePopupView popupView;

        public DismissListener(BasePopupView popupView) {
            this.popupView = popupView;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            popupView.popupStatus = PopupStatus.Dismiss;
        }
    }
}
