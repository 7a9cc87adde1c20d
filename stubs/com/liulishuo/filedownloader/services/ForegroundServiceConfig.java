// Stand-in for FileDownloader 1.7.7 (com.liulishuo.filedownloader, AAR only): ForegroundServiceConfig
// and its Builder, the part the app calls.
package com.liulishuo.filedownloader.services;

import android.app.Notification;

/**
 * Notification id, channel and notification the download service shows while it runs in the
 * foreground.
 */
public class ForegroundServiceConfig {

    private int notificationId;
    private String notificationChannelId = "filedownloader_channel";
    private String notificationChannelName = "Filedownloader";
    private Notification notification;
    private boolean needRecreateChannelId;

    private ForegroundServiceConfig() {
    }

    public static class Builder {
        private final ForegroundServiceConfig config = new ForegroundServiceConfig();

        public Builder notificationId(int notificationId) {
            config.notificationId = notificationId;
            return this;
        }

        public Builder notificationChannelId(String notificationChannelId) {
            config.notificationChannelId = notificationChannelId;
            return this;
        }

        public Builder notificationChannelName(String notificationChannelName) {
            config.notificationChannelName = notificationChannelName;
            return this;
        }

        public Builder notification(Notification notification) {
            config.notification = notification;
            return this;
        }

        public Builder needRecreateChannelId(boolean needRecreateChannelId) {
            config.needRecreateChannelId = needRecreateChannelId;
            return this;
        }

        /**
         * Hands back the single config this builder holds, so builder calls made after build()
         * still change it; the library's build() creates a new config each time.
         */
        public ForegroundServiceConfig build() {
            return config;
        }
    }
}
