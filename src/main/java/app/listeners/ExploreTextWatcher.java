/*
 * Shows the add-link dialog's clear control only while the input holds non-blank text, and updates
 * it on every keystroke.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.util.AppHelper;
import app.dialog.AddLinkDialog;
import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public class ExploreTextWatcher implements TextWatcher {
    public final AddLinkDialog searchDialog;

    public ExploreTextWatcher(ExploreActivity explorerActivity, AddLinkDialog addLinkDialog) {
        this.searchDialog = addLinkDialog;
    }

    /**
     * The before and after hooks must be present for the TextWatcher interface, but only
     * onTextChanged does any work.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The clear control is shown for any non-blank text and hidden when the input is blank, so
        // deleting the last character hides it again at once.
        if (!AppHelper.isBlank(charSequence)) {
            this.searchDialog.setClearVisible(true);
        } else {
            this.searchDialog.setClearVisible(false);
        }
    }
}
