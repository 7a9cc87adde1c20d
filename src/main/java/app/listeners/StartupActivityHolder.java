/*
 * Keeps a reference to the startup activity as an AdSession and adds no methods of its own.
 */
package app.listeners;

import app.ads.AdSession;
import repost.share.instagram.videodownloader.photodownloader.StartupActivity;

public class StartupActivityHolder implements AdSession {
    public final StartupActivity startupActivity;

    public StartupActivityHolder(StartupActivity startupActivity) {
        this.startupActivity = startupActivity;
    }
}
