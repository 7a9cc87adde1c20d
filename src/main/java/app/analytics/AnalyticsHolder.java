/*
 * Keeps one process-wide FirebaseAnalytics reference in a holder-class singleton; volatile makes
 * assignments visible across threads.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHolder {
    public volatile FirebaseAnalytics tracker;

    public static class SingletonHolder {
        public static final AnalyticsHolder instance = new AnalyticsHolder();
    }

    private AnalyticsHolder() {
    }
}
