/*
 * Completion hook handed to the user dialog's status layout that reloads the user list from the
 * first page. It scrolls back to the top, creates the adapter if it does not exist yet, and calls
 * loadPage.
 */
package app.dialog;

import app.listener.CompletionListener;

public final class RefreshListener implements CompletionListener {
    public final UserManagerDialog dialog;

    public RefreshListener(UserManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete() {
        UserManagerDialog dialog = this.dialog;
        // With pageModel cleared, showLoading shows the loading state again during this reload,
        // and pageIndex 1 makes onSuccess replace the list instead of appending to it.
        dialog.pageModel = null;
        dialog.pageIndex = 1;

        if(dialog.recyclerView != null) {
            dialog.recyclerView.scrollToPosition(0);
        }

        if(dialog.userAdapter == null) {
            dialog.createAdapter();
        }

        dialog.loadPage();
    }
}
