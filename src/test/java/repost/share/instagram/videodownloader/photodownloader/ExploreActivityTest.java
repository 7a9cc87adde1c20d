/*
 * Signs in with a stored session JSON holding two cookies and a user agent, then asks
 * InstagramHelper to open the explore page from a bare host activity and captures the activity it
 * starts for a result. That intent builds the explore screen after a stale cookie has been planted
 * for the page. Once the WebView has loaded the page, the test checks the CookieManager's cookies
 * for it, the WebView's user agent and the title shown.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.download.util.InstagramHelper;

import testsupport.AppState;

// The in-app browser. Opening a page with a stored session starts the explore screen with
// the session's cookie and user agent; the screen puts the cookies into the WebView's
// CookieManager (dropping what was there) and only then loads the page.
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {

    static final String PAGE = "https://www.instagram.com/explore/";

    @Before
    public void setUp() {
        AppState.reset();
        // Both cookies and the user agent come from this JSON, and the asserts below look for
        // these exact values.
        AppState.signIn("{\"sessionid\":\"s1000\",\"csrftoken\":\"c1000\",\"user-agent\":\"StoredAgent/1.0\"}");
    }

    @Test
    public void theSessionCookiesReachTheWebViewBeforeThePageLoads() throws Exception {
        // A plain Activity is enough as the caller, since only the intent it is asked to start is
        // examined.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InstagramHelper.openInBrowser(host, true, PAGE);
        ShadowActivity.IntentForResult started = null;
        // The start can follow posted work, so this idles and polls up to 200 times, 25 ms apart.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivityForResult();
            Thread.sleep(25);
        }
        Intent intent = started.intent;
        assertEquals(ExploreActivity.class.getName(), intent.getComponent().getClassName());
        // The explore screen must be started for a result with request code 64.
        assertEquals(64, started.requestCode);
        assertTrue(intent.getBooleanExtra("SEND_SYNC_COOKIE", false));

        CookieManager cookies = CookieManager.getInstance();
        // Planted before the screen is built, so its absence afterwards shows that existing
        // cookies were removed, not just left unset.
        cookies.setCookie(PAGE, "stale=1");
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class, intent).setup().get();
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        // Once the URL shows as loaded, the cookie setup that precedes loading has already run.
        AppState.idleUntil(50, () -> PAGE.equals(shadowOf(webView).getLastLoadedUrl()));

        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        String sent = cookies.getCookie(PAGE);
        // Each check passes the cookie string as its message, so a failure shows what the manager
        // actually held.
        assertTrue(sent, sent.contains("sessionid=s1000"));
        assertTrue(sent, sent.contains("csrftoken=c1000"));
        assertFalse(sent, sent.contains("stale=1"));
        assertEquals("StoredAgent/1.0", webView.getSettings().getUserAgentString());
        assertEquals(PAGE, activity.titleView.getText().toString());
    }
}
