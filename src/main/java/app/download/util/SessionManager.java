/*
 * Holds the logged-in session used for requests. It loads the selected LoginUserModel from
 * LitePal, turns its stored cookie JSON into a header map, and caches both in volatile fields.
 * Callers get the map through fetchCookies or fetchCookieMap. These answer at once from the cache,
 * or build the map on a pool thread and answer on the UI thread. The constructor subscribes to
 * event codes 400, 401 and 402, and each of them clears both caches so the next request rebuilds
 * them.
 */
package app.download.util;

import com.android.model.LoginUserModel;

import org.litepal.LitePal;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.common.util.AppHelper;
import app.event.EventBus;
import app.cache.request.JsonParser;
import app.thread.ThreadPoolManager;

public class SessionManager {
    /**
     * Null means not loaded yet; it also stays null after a load finds no selected user or fails,
     * so each later call retries the query.
     */
    public volatile LoginUserModel userCache = null;
    /**
     * Null until buildCookieMap runs; an empty map is cached when there is no user or the JSON
     * does not parse, and it stays until an event clears it.
     */
    public volatile ConcurrentHashMap<String, String> cookieCache = null;
    /**
     * Holds the three event subscriptions made in the constructor.
     */
    public io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();


    /**
     * Delivers the cookie map to the callback, building it on a background
     * thread when it is not cached yet.
     */
    public void fetchCookies(HeaderCallback callback) {
        ConcurrentHashMap<String, String> cached = this.cookieCache;
        if (cached == null) {
            ThreadPoolManager.ThreadPoolHolder.instance
                    .executeCached(new CookieMapDeliverTask(this, callback));
        } else {
            // On the cached path the callback runs synchronously on the caller's thread rather
            // than being posted to the UI thread.
            callback.onHeaders(cached);
        }
    }

    /** Delivers the cookie map without the autherId and login-user-agent entries. */
    public void fetchCookieMap(HeaderCallback callback) {
        ConcurrentHashMap<String, String> cached = this.cookieCache;
        if (cached == null) {
            ThreadPoolManager.ThreadPoolHolder.instance
                    .executeCached(new CookieMapTask(this, callback));
        } else {
            // Here filtering happens on the caller's thread; on the uncached path
            // FilteredCookieTask does it on the UI thread.
            callback.onHeaders(filterCookies(cached));
        }
    }

    /** Returns a copy of the given map without the autherId and login-user-agent entries. */
    public final ConcurrentHashMap<String, String> filterCookies(Map<String, String> source) {
        // Copying keeps the cached map intact for fetchCookies, and a null source yields an empty
        // map.
        ConcurrentHashMap<String, String> result = source != null ? new ConcurrentHashMap<>(source) : new ConcurrentHashMap<>();
        if (result.size() > 0) {
            result.remove("autherId");
            result.remove("login-user-agent");
        }
        return result;
    }

    /** Builds and caches the cookie map the very first time it is requested. */
    public final ConcurrentHashMap<String, String> buildCookieMap() {
        // This method takes no lock itself; the pool tasks shown hold the manager's lock around
        // it.
        ConcurrentHashMap<String, String> cached = this.cookieCache;
        if (cached == null) {
            LoginUserModel loginUser = loadSelectedUser();
            ConcurrentHashMap<String, String> cookieMap = new ConcurrentHashMap<>();
            if (loginUser != null) {
                String cookieString = loginUser.getCookies();
                JsonParser jsonParser = JsonParser.SingletonHolder.INSTANCE;
                Type type = new CookieMapTypeToken(this).getType();
                Objects.requireNonNull(jsonParser);
                HashMap<String, String> hashMap;
                try {
                    // Malformed JSON ends up as null here and leaves the map empty.
                    hashMap = jsonParser.gson.fromJson(cookieString, type);
                } catch (Exception e) {
                    hashMap = null;
                }
                if (hashMap != null) {
                    StringBuilder userCookieBuilder = new StringBuilder("");
                    String userAgent = hashMap.get("user-agent");
                    String csrfToken = hashMap.get("csrftoken");
                    String instguid = hashMap.get("ig_did");
                    // user-agent is removed so it stays out of the cookie string; csrftoken and
                    // ig_did stay in it and are also copied into their own entries below.
                    hashMap.remove("user-agent");
                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                        userCookieBuilder.append(entry.getKey());
                        userCookieBuilder.append("=");
                        userCookieBuilder.append(entry.getValue());
                        userCookieBuilder.append("; ");
                    }
                    // Worked example with entries a=1 and b=2 in HashMap iteration order: the
                    // builder holds "a=1; b=2; ", trim gives "a=1; b=2;", and cutting at the last
                    // semicolon yields "a=1; b=2".
                    String builtCookie = userCookieBuilder.toString().trim();
                    if (!AppHelper.isBlank(builtCookie)) {
                        builtCookie = builtCookie.substring(0, builtCookie.lastIndexOf(";"));
                    }
                    if (!AppHelper.isBlank(builtCookie)) {
                        cookieMap.put("cookie", builtCookie);
                    }
                    String scrapedAuthor = loginUser.getAutherId();
                    if (!AppHelper.isBlank(scrapedAuthor)) {
                        cookieMap.put("autherId", scrapedAuthor);
                    }
                    if (!AppHelper.isBlank(csrfToken)) {
                        cookieMap.put("csrftoken", csrfToken);
                    }
                    if (!AppHelper.isBlank(instguid)) {
                        cookieMap.put("ig_did", instguid);
                    }
                    // The agent is stored under two keys: login-user-agent survives only in the
                    // unfiltered map, and user-agent appears in both maps.
                    if (!AppHelper.isBlank(userAgent)) {
                        cookieMap.put("login-user-agent", userAgent);
                        cookieMap.put("user-agent", userAgent);
                    }
                }
            }
            // The map is cached even when empty, so a failed parse is not retried until an event
            // clears the cache.
            this.cookieCache = cookieMap;
            cached = cookieMap;
        }
        return cached;
    }

    public LoginUserModel loadSelectedUser() {
        if (this.userCache == null) {
            try {
                // Takes the first row flagged isSelected=1; a query exception is printed and
                // leaves the cache null.
                this.userCache = LitePal.where("isSelected=1").findFirst(LoginUserModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.userCache;
    }

    /**
     * True only for a non-null, non-empty map whose cookie entry is not blank.
     */
    public static boolean hasCookie(Map<String, String> map) {
        if (map != null && map.size() > 0 && !AppHelper.isBlank(map.get("cookie"))) {
            return true;
        }
        return false;
    }

    public static class SessionManagerHolder {
        public static final SessionManager instance = new SessionManager();
    }

    public final <T> void subscribe(int eventCode, Class<T> cls, io.reactivex.functions.Consumer<T> consumer) {
        // Errors from each event stream go to LoginErrorLogConsumer and appear as toasts.
        this.subscriptions.add(EventBus.SingletonHolder.instance.observe(eventCode, cls).subscribe(consumer, LoginErrorLogConsumer.INSTANCE));
    }

    private SessionManager() {
        subscribe(402, LoginUserModel.class, new SessionResetListener(this));
        subscribe(400, LoginUserModel.class, new SessionClearListener(this));
        subscribe(401, LoginUserModel.class, new SessionLogoutListener(this));
    }
}
