/*
 * Adjusts the web view settings that AgentWeb builds for the explore screen: it turns on pinch
 * zoom, hides the on-screen zoom buttons and may replace the user agent with the activity's stored
 * one.
 */
package app.listeners;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import app.common.util.AppHelper;
import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public class ExploreWebSettings extends AbsAgentWebSettings {
    public final ExploreActivity activity;

    public ExploreWebSettings(ExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // The base class builds the default settings first, and the changes below are applied on
        // top of them.
        IAgentWebSettings setting = super.toSetting(webView);
        WebSettings settings = setting.getWebSettings();
        settings.setSupportZoom(true);
        // Built-in zoom controls must be enabled for pinch zoom to work in a WebView.
        settings.setBuiltInZoomControls(true);
        // The user agent is replaced only when cookie sync is on and the string is
        // non-blank. Otherwise the default stays.
        if (activity.syncCookie && !AppHelper.isBlank(activity.userAgent)) {
            settings.setUserAgentString(activity.userAgent);
        }
        // This hides only the on-screen zoom buttons, while pinch zoom stays on.
        settings.setDisplayZoomControls(false);
        return setting;
    }

    /**
     * Left empty, so no extra binding to the AgentWeb instance is done here.
     */
    @Override
    public void bindAgentWebSupport(AgentWeb agentWeb) {
    }
}
