/*
 * Lazily created process-wide singleton exposing a concurrent map from string keys to long
 * timestamps.
 */
package app.download.util;

import java.util.concurrent.ConcurrentHashMap;

public class TimestampCache {

    public ConcurrentHashMap<String, Long> timestamps;

    private TimestampCache() {
        synchronized (this) {
            if (timestamps == null)
                timestamps = new ConcurrentHashMap<>();
        }
    }

    public static class Holder {
        public static final TimestampCache INSTANCE = new TimestampCache();
    }
}
