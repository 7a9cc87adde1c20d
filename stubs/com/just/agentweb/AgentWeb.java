// Stand-in for com.just.agentweb (AgentWeb, JitPack only): AgentWeb and its builder chain, the part the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Puts a WebView (with an optional progress line and main-frame error view) into the container the
 * activity gives, and applies the settings, clients and JavaScript interfaces set on the builder.
 */
public class AgentWeb {
    public final Activity mActivity;
    public final ViewGroup mViewGroup;
    public final ViewGroup.LayoutParams mLayoutParams;
    public final WebView mWebView;
    public final FrameLayout mWebParentLayout;
    public ProgressBar mIndicator;
    public IAgentWebSettings mAgentWebSettings;
    public android.webkit.WebViewClient mWebViewClient;
    public android.webkit.WebChromeClient mWebChromeClient;
    public final Map<String, Object> mJavaObjects;
    public int mErrorLayout;
    public int mReloadId;
    public View mErrorView;
    public boolean mIsReady;
    public IUrlLoader mUrlLoader;
    public WebLifeCycle mWebLifeCycle;
    public WebCreator mWebCreator;

    public AgentWeb(CommonBuilder builder) {
        mActivity = builder.mActivity;
        mViewGroup = builder.mViewGroup;
        mLayoutParams = builder.mLayoutParams;
        mWebView = builder.mWebView != null ? builder.mWebView : new WebView(mActivity);
        mAgentWebSettings = builder.mAgentWebSettings;
        mWebViewClient = builder.mWebViewClient;
        mWebChromeClient = builder.mWebChromeClient;
        mJavaObjects = builder.mJavaObjects;
        mErrorLayout = builder.mErrorLayout;
        mReloadId = builder.mReloadId;
        mWebParentLayout = new FrameLayout(mActivity);
        mWebParentLayout.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.mEnableIndicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setVisibility(View.GONE);
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            mWebParentLayout.addView(mIndicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        mUrlLoader = new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                mWebView.loadUrl(url);
            }

            @Override
            public void reload() {
                mWebView.reload();
            }
        };
        mWebLifeCycle = new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.resumeTimers();
                mWebView.stopLoading();
                if (mWebView.getParent() != null) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        };
        mWebCreator = new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }

            @Override
            public FrameLayout getWebParentLayout() {
                return mWebParentLayout;
            }
        };
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * Adds the web view to the container, then applies settings, clients and JavaScript objects.
     */
    public AgentWeb ready() {
        if (mIsReady) {
            return this;
        }
        mIsReady = true;
        if (mViewGroup != null) {
            mViewGroup.addView(mWebParentLayout, mLayoutParams);
        }
        if (mAgentWebSettings == null) {
            mAgentWebSettings = new AbsAgentWebSettings() {
                @Override
                public void bindAgentWebSupport(AgentWeb agentWeb) {
                }
            };
        }
        if (mAgentWebSettings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) mAgentWebSettings).bindAgentWeb(this);
        }
        mAgentWebSettings.toSetting(mWebView);
        if (mWebViewClient == null) {
            mWebViewClient = new WebViewClient();
        }
        if (mWebViewClient instanceof WebViewClient) {
            ((WebViewClient) mWebViewClient).mAgentWeb = this;
        }
        // The app's client is set on the WebView directly here, unlike AgentWeb, which wraps it in
        // its own default client that also handles links to other apps, such as tel: or intent:
        // URLs.
        mWebView.setWebViewClient(mWebViewClient);
        if (mWebChromeClient == null) {
            mWebChromeClient = new WebChromeClient();
        }
        if (mWebChromeClient instanceof WebChromeClient) {
            ((WebChromeClient) mWebChromeClient).mIndicator = mIndicator;
        }
        // This client is also set directly, so nothing here handles file choosers or permission
        // prompts the way AgentWeb's wrapping default chrome client does.
        mWebView.setWebChromeClient(mWebChromeClient);
        // Objects are added without any check here, unlike AgentWeb, which throws when an object
        // has no method marked @JavascriptInterface.
        for (Map.Entry<String, Object> entry : mJavaObjects.entrySet()) {
            mWebView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        return this;
    }

    /**
     * Shows the main-frame error layout over the page (its reload view reloads), or hides it.
     */
    public void showMainFrameError(boolean show) {
        if (mErrorLayout == 0) {
            return;
        }
        if (show && mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mWebParentLayout, false);
            mWebParentLayout.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
            View reload = mReloadId != 0 ? mErrorView.findViewById(mReloadId) : null;
            (reload != null ? reload : mErrorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.reload();
                }
            });
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Back key: goes back in the page history while there is one.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        // Only page history is handled here, unlike AgentWeb, which first lets a fullscreen video
        // take the back key and leave fullscreen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public IUrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public static class AgentBuilder {
        public final Activity mActivity;

        public AgentBuilder(Activity activity) {
            this.mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup viewGroup, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(mActivity, viewGroup, lp));
        }
    }

    public static class IndicatorBuilder {
        public final CommonBuilder mBuilder;

        public IndicatorBuilder(CommonBuilder builder) {
            this.mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            mBuilder.mEnableIndicator = true;
            return mBuilder;
        }
    }

    public static class CommonBuilder {
        public final Activity mActivity;
        public final ViewGroup mViewGroup;
        public final ViewGroup.LayoutParams mLayoutParams;
        public boolean mEnableIndicator;
        public WebView mWebView;
        public IAgentWebSettings mAgentWebSettings;
        public android.webkit.WebViewClient mWebViewClient;
        public android.webkit.WebChromeClient mWebChromeClient;
        public final Map<String, Object> mJavaObjects = new LinkedHashMap<>();
        public int mErrorLayout;
        public int mReloadId;

        public CommonBuilder(Activity activity, ViewGroup viewGroup, ViewGroup.LayoutParams lp) {
            this.mActivity = activity;
            this.mViewGroup = viewGroup;
            this.mLayoutParams = lp;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.mWebView = webView;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            this.mAgentWebSettings = agentWebSettings;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            mJavaObjects.put(name, object);
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int errorLayout, int clickViewId) {
            this.mErrorLayout = errorLayout;
            this.mReloadId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        public final AgentWeb mAgentWeb;

        public PreAgentWeb(AgentWeb agentWeb) {
            this.mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            mAgentWeb.ready();
            return this;
        }

        public AgentWeb get() {
            return mAgentWeb.ready();
        }

        public AgentWeb go(String url) {
            mAgentWeb.ready();
            mAgentWeb.getUrlLoader().loadUrl(url);
            return mAgentWeb;
        }
    }
}
