/*
 * Gson type token that describes a HashMap of String to String, used for cookie JSON.
 */
package app.download.util;

import java.util.HashMap;

public class CookieMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {
    public CookieMapTypeToken(SessionManager sessionManager) {
    }
}
