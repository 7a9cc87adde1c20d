/*
 * Hosts a browser page for a URL passed in the intent, built on AgentWeb inside webViewContainer,
 * and shows a badge counting the app's running downloads. initData reads the extras and builds the
 * web view. When no WebView can be created, it opens the URL outside the app and stops.
 * ExploreWebClient reports each finished page back through updateTitles, which keeps url current,
 * and sends .apk links outside the page. Lifecycle callbacks are forwarded to AgentWeb only when
 * it exists.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.DownloadModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IUrlLoader;
import com.just.agentweb.WebViewClient;

import app.common.util.AppHelper;
import app.download.manager.AppFlags;
import app.download.util.DownloadHelper;
import app.listeners.BackClickListener;
import app.listeners.CopyLinkLongClickListener;
import app.listeners.ExploreAddLinkClickListener;
import app.listeners.ExploreCopyLinkClickListener;
import app.listeners.ExploreDialogClickListener;
import app.listeners.ExploreDownloadCallback;
import app.listeners.ExploreDownloadingCountCallback;
import app.listeners.ExploreTabCallback;
import app.listeners.ExploreUrlLoadCallback;
import app.listeners.ExploreWebSettings;
import app.listeners.ExploreWebViewCallback;
import app.media.task.ActivityUtils;
import app.ui.action.HomeActivity;
import app.ui.web.WebChromeClientImpl;

import java.lang.ref.WeakReference;

public class ExploreActivity extends HomeActivity {
    public static final BadgeParams EXPLORE_BADGE = new BadgeParams("EXPLORE_BADGE_DONWLOAD");

    public String userAgent = "";
    public String cookie = "";
    /**
     * Decides in initData, together with a non-blank cookie, whether cookies are handled before
     * the first load.
     */
    public boolean syncCookie = false;

    public AgentWeb agentWeb;

    /**
     * Starts as the SEND_URL extra and is overwritten by updateTitles with each finished page's
     * URL.
     */
    public String url;
    public ImageView backButton;
    public RelativeLayout titleLayout;
    public RelativeLayout webViewContainer;
    public RelativeLayout downloadCountLayout;
    public TextView titleView;
    public TextView descView;
    public FloatingActionButton addLinkButton;

    @Override
    public void initData(Bundle savedInstanceState) {

        // The extras are read before any view work, because url also serves as the provisional
        // title below.
        url = getIntent().getStringExtra("SEND_URL");
        syncCookie = getIntent().getBooleanExtra("SEND_SYNC_COOKIE",false);
        cookie = getIntent().getStringExtra("SEND_COOKIE");
        userAgent = getIntent().getStringExtra("SEND_USERAGENT");

        titleView.setText(url);
        WebView webView = null;

        boolean wv = false;
        // Constructing a WebView can throw on devices without a usable system WebView. The catch
        // leaves webView null so the fallback branch runs.
        try {
            webView = new WebView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback: post a message, hand the URL to ActivityUtils.openUrl, and set wv so the rest
        // of initData is skipped.
        if (webView == null) {
            AppHelper.postMessageEvent("Sorry, the system browser kernel has been uninstalled by you. It is recommended that you reinstall Webview.");
            ActivityUtils.openUrl(this, url);
            wv = true;
        } else {
            // The WebView built above fills webViewContainer (-1 is MATCH_PARENT) and gets custom
            // settings, an error view and two client callbacks that hold this activity.
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(webViewContainer,new RelativeLayout.LayoutParams(-1,-1))
                    .useDefaultIndicator()
                    .setWebView(webView)
                    .setAgentWebWebSettings(new ExploreWebSettings(this))
                    .setMainFrameErrorView(R.layout.state_error_white,R.id.iv_content_error)
                    .setWebViewClient(new ExploreWebClient(this, null))
                    .setWebChromeClient(new WebChromeClientImpl(this,webView,new ExploreWebViewCallback(this)))
                    .createAgentWeb()
                    .ready()
                    .get();

        }

        if (wv) {
            return;
        }

        // When cookie sync is requested with a non-blank cookie, the URL is not loaded here;
        // AppHelper.removeCookies receives an ExploreUrlLoadCallback for this activity instead.
        // Otherwise the URL loads directly if AgentWeb supplies a loader.
        if (syncCookie && ! AppHelper.isBlank(cookie)) {
            AppHelper.removeCookies(url, cookie, new ExploreUrlLoadCallback(this));
        } else {
            if (agentWeb != null) {
                IUrlLoader urlLoader = agentWeb.getUrlLoader();
                if (urlLoader != null) {
                    urlLoader.loadUrl(url);
                }
            }
        }

        // Reached only when a WebView exists. The unfinished-downloads query and events 200 and
        // 201, both carrying DownloadModel, each go to a callback holding this activity.
        DownloadHelper.DownloadHelperHolder.instance.queryUnfinishedDownloads(new ExploreTabCallback(this));

        registerEvent(200, DownloadModel.class, new ExploreDownloadingCountCallback(this));
        registerEvent(201,DownloadModel.class, new ExploreDownloadCallback(this));

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        backButton.setOnClickListener(new BackClickListener(this));
        addLinkButton.setOnClickListener(new ExploreAddLinkClickListener(this));
        titleLayout.setOnClickListener(new ExploreCopyLinkClickListener(this));
        titleLayout.setOnLongClickListener(new CopyLinkLongClickListener(this));
        downloadCountLayout.setOnClickListener(new ExploreDialogClickListener(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);
        titleLayout = findViewById(R.id.rl_title);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        downloadCountLayout = findViewById(R.id.rl_download_count);
        addLinkButton = findViewById(R.id.fab_add_link);
        webViewContainer = findViewById(R.id.rl_webview_container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activite_explore;
    }

    @Override
    public void applyTheme() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }

    /**
     * A positive count shows that number, e.g. 3 gives a badge of 3. A zero or negative count
     * updates the badge with -1 when AppFlags.enabled is set and hides it otherwise.
     */
    public final void showDownloadBadge(int downloadingCount) {
        if (downloadingCount > 0) {
            updateBadge(EXPLORE_BADGE, downloadingCount, downloadCountLayout);
        } else {
            if (AppFlags.enabled) {
                updateBadge(EXPLORE_BADGE, -1L, downloadCountLayout);
            } else {
                hideBadge(EXPLORE_BADGE);
            }
        }
    }

    /**
     * Called from ExploreWebClient.onPageFinished. The title view keeps its previous text when the
     * page title is blank, so the initial URL stays until a page reports a title.
     */
    public final void updateTitles(WebView view, String url) {
        this.url = url;
        String title = view.getTitle();
        if (!AppHelper.isBlank(title)) {
            titleView.setText(title);
        }
        if (!AppHelper.isBlank(url)) {
            descView.setText(url);
        }
    }

    @Override
    public void onDestroy() {
        // Each forward to AgentWeb's lifecycle runs before super and is skipped when agentWeb was
        // never built.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // If agentWeb is null, this call throws and the catch falls back to the default key
            // handling, so the key is still processed.
            boolean handle = agentWeb.handleKeyEvent(keyCode, event);
            if (handle) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    public static class ExploreWebClient extends WebViewClient {

        /**
         * Weak so the web client does not keep a finished activity reachable; every callback
         * checks that the activity is alive before touching it.
         */
        public WeakReference<ExploreActivity> activityRef;

        public ExploreWebClient(ExploreActivity activity, ExploreWebSettings settings) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ExploreActivity activity = activityRef.get();
            if (ActivityUtils.isActivityAlive(activity)) {
                activity.updateTitles(view, url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            ExploreActivity activity = activityRef.get();
            if (ActivityUtils.isActivityAlive(activity)) {
                // The check is a substring match on the whole URL, so a query string containing
                // .apk is also diverted. Returning true stops the WebView from loading it.
                String requestUrl = request.getUrl().toString();
                // APK links are handed to the system instead of being loaded in the page
                if (requestUrl.contains(".apk")) {
                    ActivityUtils.openUrl(activity, requestUrl);
                    return true;
                }
            }

            // Non-matching URLs, and any URL once the activity is gone, keep the library's default
            // handling.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

}
