package app.ui.popup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

/**
 * Holds a menu popup anchored to a view, without shadow and closed by a touch outside. Callers
 * fill popupView.items and set its click listener before show().
 */
public class AttachPopupHolder {
    public NewAttachListPopupView popupView;

    public AttachPopupHolder(Context context, View anchorView) {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.atView(anchorView);
        builder.hasShadowBg(Boolean.FALSE);
        builder.isDismissOnTouchOutside(Boolean.TRUE);
        popupView = new NewAttachListPopupView(context);
        builder.asCustom(popupView);
    }

    public void show() {
        popupView.show();
    }
}
