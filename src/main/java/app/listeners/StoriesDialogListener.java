/*
 * Holds a stories activity and its filter dialog as a FilterContentDialog.SortTarget. It declares
 * no methods of its own.
 */
package app.listeners;

import app.dialog.FilterContentDialog;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesDialogListener implements FilterContentDialog.SortTarget {
    public final SlidMenu_StoriesActivity activity;
    public final FilterContentDialog dialog;

    public StoriesDialogListener(SlidMenu_StoriesActivity slidMenu_StoriesActivity, FilterContentDialog filterContentDialog) {
        this.activity = slidMenu_StoriesActivity;
        this.dialog = filterContentDialog;
    }

}
