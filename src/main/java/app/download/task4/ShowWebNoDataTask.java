/*
 * UI-thread step that reports a web stories parse with no result to the host's feedLoader.
 */
package app.download.task4;

import app.common.util.AppHelper;

public final class ShowWebNoDataTask implements Runnable {
    public final OldUserStoriesCallback owner;

    public ShowWebNoDataTask(OldUserStoriesCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String errorText = AppHelper.getErrorText();
        // Sends code 333 with the text from AppHelper.getErrorText, and feedLoader must be
        // attached.
        this.owner.host.feedLoader.showError(333, errorText);
    }
}
