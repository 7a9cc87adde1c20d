package app.download.util;

import java.util.HashMap;

/**
 * Supplies the HashMap<String, String> type that SessionManager uses to parse stored cookie JSON.
 */
public class CookieMapTypeToken extends f.h.e.f0.a<HashMap<String, String>> {
    public CookieMapTypeToken(SessionManager sessionManager) {
    }
}
