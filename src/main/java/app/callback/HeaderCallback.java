package app.callback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Simple callback interface for header results
 */
public interface HeaderCallback {
    /**
     * Implementations read entries by lowercase names such as "cookie", "user-agent" and
     * "csrftoken", so keys must be lowercase to be found.
     */
    void onHeaders(ConcurrentHashMap<String, String> headers);
}
