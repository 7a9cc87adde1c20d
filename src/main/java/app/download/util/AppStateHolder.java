/*
 * Lazily created singleton holding one volatile initialized flag, false until some caller sets it.
 */
package app.download.util;

public class AppStateHolder {
    public volatile boolean initialized = false;

    private AppStateHolder() {
        initialized = false;
    }

    public static class InstanceHolder {
        public static final AppStateHolder instance = new AppStateHolder();
    }
}
