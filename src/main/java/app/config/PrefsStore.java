/*
 * Keeps the app's settings in one SharedPreferences file named after the package plus
 * "_preferences", opened in private mode. Each getter passes its key and default straight through,
 * so a missing key returns the caller's default. Holder creates the single instance.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.util.ResourceHelper;

/**
 * The app's settings store: the default SharedPreferences of the application context that
 * BaseApplication hands to ResourceHelper. Singleton reached through Holder.
 */
public final class PrefsStore {

    public final SharedPreferences prefs;

    /**
     * The file name depends only on the package name, so every caller of Holder shares one file.
     */
    private PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Each setter opens a fresh editor and applies it, so the value is readable at once while the
     * disk write finishes later.
     */
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static class Holder {
        /**
         * The context is read once, on the first use of Holder; a context set in ResourceHelper
         * after that is not picked up.
         */
        public static final PrefsStore INSTANCE = new PrefsStore(ResourceHelper.InstanceHolder.INSTANCE.context);
    }
}
