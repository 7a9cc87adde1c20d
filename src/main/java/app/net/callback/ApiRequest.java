/*
 * Bundles a request's url, headers and response parser in a mutable Params object, which
 * ApiRequest wraps.
 */
package app.net.callback;

import java.util.Map;

public class ApiRequest {
    public Params params;

    public ApiRequest(Params params) {
        this.params = params;
    }

    public static class Params {
        public String url;
        public Map<String, String> headers;
        public ResponseParser parser;

        public Params() {
        }
    }
}
