/*
 * Opens an add-link dialog on the explore screen, with the clipboard text already in its input.
 * The input is watched by ExploreTextWatcher, and the OK button is wired to
 * ExploreSearchClickListener. Both are bound to the same activity and dialog, so the link the user
 * pastes or edits goes from the input to the download action.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.common.util.AppHelper;
import app.dialog.AddLinkDialog;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class ExploreAddLinkClickListener implements View.OnClickListener {
    public final ExploreActivity exploreActivity;

    public ExploreAddLinkClickListener(ExploreActivity exploreActivity) {
        this.exploreActivity = exploreActivity;
    }

    @Override
    public final void onClick(View view) {
        ExploreActivity exploreActivity = this.exploreActivity;
        Objects.requireNonNull(exploreActivity);
        boolean activityAlive = ActivityUtils.isActivityAlive(exploreActivity);
        // If the activity fails the aliveness check, nothing is built and the tap has no effect.
        if (!activityAlive) {
            return;
        } else {
            try {
                String clipboardText = AppHelper.getClipboardText();
                AddLinkDialog dialog = new AddLinkDialog(exploreActivity);
                dialog.setTitle(R.string.add_download_link);
                dialog.setInputHint(R.string.paste_download_link);
                // The watcher is attached before setText, so it also sees the clipboard text
                // placed in the input.
                ExploreTextWatcher watcher = new ExploreTextWatcher(exploreActivity, dialog);
                dialog.linkInput.addTextChangedListener(watcher);
                dialog.linkInput.setVisibility(View.VISIBLE);
                dialog.linkInput.setText(clipboardText);
                dialog.setOkButton(R.string.download, new ExploreSearchClickListener(exploreActivity, dialog));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
