package app.config;

import app.ui.util.ResourceHelper;

/**
 * Fixed values the share texts use.
 */
public final class AppConstants {

    /**
     * Store page of this app, built from its package name; appended to the share texts.
     */
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id="
            + ResourceHelper.InstanceHolder.INSTANCE.getContext().getPackageName();
}
