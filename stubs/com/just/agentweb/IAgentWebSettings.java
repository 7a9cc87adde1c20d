// Stand-in for com.just.agentweb (AgentWeb, JitPack only): IAgentWebSettings, the part the app calls.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
