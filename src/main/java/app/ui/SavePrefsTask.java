/*
 * Submitted through executeFixed() in BaseApplication.onCreate(), it updates two preference keys
 * while holding the application object's monitor. When the stored SAVE_PACKAGE_NAME value is not
 * blank, it is replaced with a fixed string; IS_AUTO_DOWNLOAD is then written as false. Each write
 * uses commit(), whose result is ignored, and exceptions are printed and swallowed.
 */
package app.ui;

import android.content.SharedPreferences;

import app.common.util.AppHelper;
import app.config.PrefsStore;

/**
 * Background task that saves preference values while holding the application lock.
 */
public final class SavePrefsTask implements Runnable {

    public final BaseApplication application;

    public SavePrefsTask(BaseApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        synchronized (this.application) {
            savePackageName();
        }
    }

    /**
     * Saves the package name to the preferences and turns auto download off.
     */
    private void savePackageName() {
        final PrefsStore store = PrefsStore.Holder.INSTANCE;
        final String packageName = store.getString("SAVE_PACKAGE_NAME", "");
        if (!AppHelper.isBlank(packageName)) {
            try {
                final SharedPreferences prefs = store.prefs;
                prefs.edit().putString("SAVE_PACKAGE_NAME", "repost.share.instagram.videodownloader.photodownloader")
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Runs even if the first write threw, since each write has its own try.
            store.prefs.edit().putBoolean("IS_AUTO_DOWNLOAD", false).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
