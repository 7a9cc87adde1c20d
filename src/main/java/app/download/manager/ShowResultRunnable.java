/*
 * Delivers a file-exists flag and a progress percent to a ProgressCallback. ProgressQueryRunnable
 * posts it to the UI thread.
 */
package app.download.manager;

import app.callback.ProgressCallback;

public final class ShowResultRunnable implements Runnable {
    public final ProgressCallback callback;
    public final boolean success;
    public final int percent;

    public ShowResultRunnable(ProgressCallback callback, boolean success, int percent) {
        this.callback = callback;
        this.success = success;
        this.percent = percent;
    }

    @Override
    public final void run() {
        // success carries whether the saved file exists, and percent is already clamped to 0 or
        // above.
        this.callback.onResult(this.success, this.percent);
    }

}
