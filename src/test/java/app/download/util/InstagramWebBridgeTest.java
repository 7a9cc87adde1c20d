package app.download.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.android.model.LoginUserModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

import testsupport.AppState;

// The hidden session refresh. With a stored account the main screen's setup builds a
// hidden WebView with the stored user agent, puts the stored cookies back into the CookieManager
// and loads the home page; when the page is done its scripts go back through local_obj and the
// account is stored again with the cookies the site holds now. The WebView's part (progress,
// running the script) is played through the clients the bridge gave it. MainActivity is created
// but never resumed (its signature check).
@RunWith(RobolectricTestRunner.class)
public class InstagramWebBridgeTest {

    static final String HOME = "https://www.instagram.com/";

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        InstagramWebBridge.InstanceHolder.instance.agentWeb = null;
        InstagramWebBridge.InstanceHolder.instance.webView = null;
        AppState.signIn("{\"sessionid\":\"s1000\",\"csrftoken\":\"c1000\",\"user-agent\":\"StoredAgent/1.0\"}");
    }

    @Test
    public void theMainScreenReloadsTheSessionInAHiddenPageAndStoresTheFreshCookies() throws Exception {
        InstagramWebBridge bridge = InstagramWebBridge.InstanceHolder.instance;
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(HOME, "stale=1");
        Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).visible();
        AppState.idleUntil(50, () -> bridge.webView != null && HOME.equals(shadowOf(bridge.webView).getLastLoadedUrl()));
        WebView webView = bridge.webView;
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
        assertEquals("StoredAgent/1.0", webView.getSettings().getUserAgentString());
        String sent = cookies.getCookie(HOME);
        assertTrue(sent, sent.contains("sessionid=s1000") && sent.contains("csrftoken=c1000"));
        assertFalse(sent, sent.contains("stale=1") || sent.contains("Domain="));

        // The page loads and the site renews its csrf cookie.
        cookies.setCookie(HOME, "csrftoken=c2000");
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        idle(150);
        String script = shadowOf(webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("window.local_obj.showSource(str)"));

        ((InstagramWebBridge) shadowOf(webView).getJavascriptInterface("local_obj")).showSource(
                "<script type=\"text/javascript\">window._sharedData = {\"config\":{\"csrf_token\":\"c2000\","
                + "\"viewer\":{\"id\":\"1000\",\"username\":\"demo_viewer\",\"full_name\":\"Demo Viewer\"}}};</script>"
                + "<script type=\"text/javascript\">window.__bundle = {\"ready\":true};</script>");
        AppState.idleUntil(50, () -> bridge.loggedIn);

        assertTrue(bridge.loggedIn);
        LoginUserModel viewer = LitePal.where("autherId=?", "1000").findFirst(LoginUserModel.class);
        assertTrue(viewer.isSelected());
        assertTrue(viewer.getCookies(), viewer.getCookies().contains("\"csrftoken\":\"c2000\""));
        assertTrue(viewer.getCookies(), viewer.getCookies().contains("\"sessionid\":\"s1000\""));
        assertTrue(viewer.getCookies(), viewer.getCookies().contains("\"user-agent\":\"StoredAgent/1.0\""));
        assertEquals(1, LitePal.where("autherId=?", "1000").count(LoginUserModel.class));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
