/*
 * Popup attached to an anchor view that passes its context and anchor to AttachPopupHolder and
 * adds nothing else.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.ui.popup.AttachPopupHolder;

public class ContextViewDialog extends AttachPopupHolder {
    public ContextViewDialog(Context context, View anchorView) {
        super(context, anchorView);
    }
}
