/*
 * Empties the add-link dialog's input when the clear icon is tapped, by clearing the existing
 * editable text in place.
 */
package app.dialog;

import android.view.View;

public final class ClearInputListener implements View.OnClickListener {
    public final AddLinkDialog dialog;

    public ClearInputListener(AddLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.linkInput.getText().clear();
    }
}
