/*
 * UI-thread step that reports a stories parse with no result to the host's storiesLoader.
 */
package app.download.task4;

import app.common.util.AppHelper;

public final class ShowNoDataTask implements Runnable {
    public final UserStoriesCallback owner;

    public ShowNoDataTask(UserStoriesCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String errorText = AppHelper.getErrorText();
        // Sends code 333 with the text from AppHelper.getErrorText, and storiesLoader must be
        // attached.
        this.owner.host.storiesLoader.showError(333, errorText);
    }
}
