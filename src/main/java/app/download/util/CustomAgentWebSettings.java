/*
 * Supplies AgentWeb with WebView settings: it takes the base settings, turns on pinch zoom while
 * hiding the on-screen zoom buttons, and replaces the user agent when one was given.
 */
package app.download.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import app.common.util.AppHelper;

public class CustomAgentWebSettings extends AbsAgentWebSettings {


    public final String userAgent;

    public CustomAgentWebSettings(InstagramWebBridge instagramWebBridge, String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void bindAgentWebSupport(AgentWeb agentWeb) {

    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // The base settings are built first so the zoom and user agent changes below are applied
        // on top of them rather than overwritten.
        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
        WebSettings webSettings = iAgentWebSettings.getWebSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A null or blank userAgent keeps whatever user agent the base settings left in place.
        if (!AppHelper.isBlank(userAgent)) {
            webSettings.setUserAgentString(userAgent);
        }
        webSettings.setDisplayZoomControls(false);
        return iAgentWebSettings;
    }

}
