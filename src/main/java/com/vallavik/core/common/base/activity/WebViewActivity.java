/*
 * Shows a web page in an AgentWeb-wrapped WebView, configured from intent extras: the URL, whether
 * to show a menu, and an optional cookie string and user agent. initData and initListener use the
 * toolbar and container that initView looks up, so initView must run first. If no WebView can be
 * created, the URL goes to ActivityUtils.openUrl and no AgentWeb is built. With cookie sync on and
 * a cookie string given, loading is passed to AppHelper.removeCookies with a CookieCallback
 * instead of starting directly. The pause, resume and destroy callbacks are forwarded to
 * AgentWeb's web lifecycle.
 */
package com.vallavik.core.common.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IUrlLoader;
import com.just.agentweb.WebViewClient;

import app.common.util.AppHelper;
import app.ui.activity.BaseActivity;
import app.lib.core.common.base.activity.CookieCallback;
import app.lib.core.common.base.activity.MenuItemClickListener;
import app.lib.core.common.base.activity.NavigationClickListener;
import app.lib.core.common.base.activity.ProgressCallback;
import app.ui.web.WebChromeClientImpl;
import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.R;

public class WebViewActivity extends BaseActivity {
  /**
   * Set from the SEND_URL extra in initData and shown as the toolbar title until a page finishes
   * loading.
   */
  public String url;

  public AgentWeb agentWeb;
  public View viewPoint;
  public Toolbar toolbar;
  public RelativeLayout container;

  @Override public int getLayoutId() {
    return R.layout.activite_webview;
  }

  @Override public void initData(Bundle savedInstanceState) {
    // The sync flag defaults to false, so without it the cookie and user-agent extras are ignored.
    url = getIntent().getStringExtra("SEND_URL");
    boolean syncCookie = getIntent().getBooleanExtra("SEND_SYNC_COOKIE", false);
    String cookiesString = getIntent().getStringExtra("SEND_COOKIE");
    String userAgent = getIntent().getStringExtra("SEND_USERAGENT");

    WebView webView = null;
    // Creating a WebView can throw when the system WebView package is missing or broken, and
    // catching it here allows the fallback below.
    try {
      webView = new WebView(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (webView == null) {
      AppHelper.postMessageEvent("Sorry, the system browser kernel has been uninstalled by you. It is recommended that you reinstall Webview.");
      ActivityUtils.openUrl(this, url);
      // Returning leaves agentWeb null, so the lifecycle overrides null-check it and onKeyDown
      // catches the resulting exception.
      return;
    }

    // The menu is inflated only when this extra is explicitly true.
    if (getIntent().getBooleanExtra("SEND_WEBVIEW_ACTIVITY_IS_SHOW_MENU", false)) {
      toolbar.inflateMenu(R.menu.menu_webview_night);
    }
    toolbar.setTitle(url);
    // The -1 values are MATCH_PARENT, so the web view fills the container in both directions.
    agentWeb = AgentWeb.with(this)//设置 AgentWeb 的宿主
        .setAgentWebParent(container, new RelativeLayout.LayoutParams(-1, -1))
        .useDefaultIndicator()
        .setWebView(webView)
        .setAgentWebWebSettings(new AbsAgentWebSettings() {
          @Override
          public void bindAgentWebSupport(AgentWeb agentWeb) {

          }

          @Override
          public IAgentWebSettings toSetting(WebView webView) {
            // Starts from AgentWeb's default settings and only adjusts zoom and the user agent.
            IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
            WebSettings webSettings = iAgentWebSettings.getWebSettings();
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            // The custom user agent applies only together with cookie sync, and only when it is
            // non-blank.
            if (syncCookie && !AppHelper.isBlank(userAgent)) {
              webSettings.setUserAgentString(userAgent);
            }
            // Pinch zoom stays enabled, but the on-screen zoom buttons are hidden.
            webSettings.setDisplayZoomControls(false);
            return iAgentWebSettings;
          }
        })
        .setMainFrameErrorView(R.layout.state_error_white, R.id.iv_content_error)
        .setWebViewClient(new WebViewClient() {
          @Override public void onPageFinished(WebView view, String url) {
            String title = view.getTitle();
            // An empty page title keeps the previous title, which is either the URL or the last
            // page's title.
            if (!TextUtils.isEmpty(title)) {
              toolbar.setTitle(title);
            }
            toolbar.setSubtitle(url);
            super.onPageFinished(view, url);
          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Any URL that contains .apk anywhere, in the path or the query, is handed to
            // ActivityUtils.openUrl, and returning true stops the WebView from loading it.
            if (url.contains(".apk")) {
              ActivityUtils.openUrl(WebViewActivity.this, url);
              return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
          }

        })
        .setWebChromeClient(new WebChromeClientImpl(this, webView, new ProgressCallback(this)))
        .createAgentWeb()
        .ready()
        .get();
    // The cookie path does not load the URL here and leaves that to the CookieCallback after the
    // cookies are processed.
    if (syncCookie && !AppHelper.isBlank(cookiesString)) {
      AppHelper.removeCookies(url, cookiesString, new CookieCallback(this));
    } else {
      if (agentWeb != null) {
        IUrlLoader urlLoader = agentWeb.getUrlLoader();
        if (urlLoader != null) {
          urlLoader.loadUrl(url);
        }
      }
    }
  }

  @Override public void initListener(Bundle savedInstanceState) {
    toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
  }

  @Override public void initView(Bundle savedInstanceState) {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    viewPoint = findViewById(R.id.view_point);
    container = (RelativeLayout) findViewById(R.id.rl_webview_container);
  }

  @Override
  public void applyTheme() {
    // API 22 and lower get a separate theme, and newer versions keep the default.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
      setTheme(R.style.ShowThemeIn_API22);
    }
  }

  @Override public void onDestroy() {
    if (agentWeb != null) {
      // The web lifecycle is destroyed before super.onDestroy while the activity is still valid.
      agentWeb.getWebLifeCycle().onDestroy();
    }
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    try {
      // AgentWeb gets the first chance at the key, and a true result means it consumed the key.
      boolean handle = agentWeb.handleKeyEvent(keyCode, event);
      if (handle) {
        return handle;
      }
      return super.onKeyDown(keyCode, event);
    } catch (Exception e) {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override public void onPause() {
    if (agentWeb != null) {
      agentWeb.getWebLifeCycle().onPause();
    }
    super.onPause();
  }

  @Override public void onResume() {
    if (agentWeb != null) {
      agentWeb.getWebLifeCycle().onResume();
    }
    super.onResume();
  }
}
