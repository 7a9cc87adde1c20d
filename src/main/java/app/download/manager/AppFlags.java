/*
 * Holds one global on/off switch. Writes to it are visible across threads, and setEnabled returns
 * early when the value is unchanged.
 */
package app.download.manager;

public class AppFlags {
    public static volatile boolean enabled = false;

    public static void setEnabled(boolean value) {
        if (enabled == value) {
            return;
        }

        enabled = value;
    }
}
