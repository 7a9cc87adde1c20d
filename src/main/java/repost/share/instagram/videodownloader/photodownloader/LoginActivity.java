/*
 * Shows a web login page in an AgentWeb-wrapped WebView and detects a finished login by reading
 * the site's root page. initView binds views and resets flags, initData builds the WebView and its
 * settings, and LoginChromeClient follows page progress. Once progress reaches 95, timeoutHandler
 * runs PageSourceRunnable one second later; on the root page, injected script sends the markup of
 * every script tag back to showSource through the local_obj bridge. showSource queues a
 * WebCookieTask, whose callback closes the loading dialog and, for a parsed user, posts event 400,
 * sets result 60 and finishes. loginComplete blocks repeat handling after that.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.model.LoginUserModel;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.vallavik.core.common.view.other.ExpandableTextView;

import app.common.util.AppHelper;
import app.event.EventBus;
import app.thread.ThreadPoolManager;
import app.ui.provider.ActivityProvider;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.ui.dialog.LoadingDialog;
import app.listeners.LoginBackClickListener;
import app.listeners.LoginMenuItemListener;
import app.listeners.LoginWebCallback;
import app.ui.action.HomeActivity;
import app.callback.LoginCallback;
import app.dialog.LoginTipsDialog;
import app.download.util.InstagramWebBridge;
import app.download.util.WebCookieTask;

import java.lang.ref.WeakReference;

/**
 * Hosts the Instagram login page in an AgentWeb view. When the home page finishes loading, its
 * script tags go to WebCookieTask, and a parsed user ends the activity with result 60.
 */
public class LoginActivity
        extends HomeActivity {

    public static final int UNSET_REQUEST = 0;
    public Toolbar toolbar;
    public ExpandableTextView userAgentView;
    public AgentWeb agentWeb;
    public RelativeLayout webContainer;

    /**
     * Default user agent, kept only if reading the WebView's own user agent in initData throws;
     * whatever value is here when AgentWeb builds its settings is applied to the page and shown in
     * userAgentView.
     */
    public String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.132 Safari/537.36";
    /**
     * Created lazily by LoginChromeClient when the root page is reached; dismissed by the login
     * callback and by onDestroy.
     */
    public LoadingDialog loadingDialog;

    /**
     * Set once the exit tips dialog has been shown or a login has completed; while false and
     * agentWeb exists, an unhandled back key opens the dialog instead of leaving.
     */
    public volatile boolean exitDialogShown = false;
    /**
     * Set by the login callback on success so later showSource calls return early; volatile
     * because showSource runs on the WebView bridge thread, not the thread that sets it.
     */
    public volatile boolean loginComplete = false;
    /**
     * sourceRunnable is posted on this handler and removed from it on destroy and in both login
     * callback methods.
     */
    public final LoginHandler timeoutHandler = new LoginHandler(this);
    /**
     * One shared runnable instance, so removing and reposting it restarts a single pending page
     * read instead of stacking several.
     */
    public final LoginActivity.PageSourceRunnable sourceRunnable = new LoginActivity.PageSourceRunnable(this);

    @Override
    public void initView(Bundle savedInstanceState) {
        // With SEND_IS_CHECK_CONTENT true, resetMainActivityFlag is skipped and the MainActivity on
        // the stack, if any, is flagged firstLaunch instead. A failed lookup is only logged.
        boolean checkContent = getIntent().getBooleanExtra("SEND_IS_CHECK_CONTENT", false);

        if (!checkContent) {
            resetMainActivityFlag();
        } else {
            try {
                MainActivity mainActivity = ActivityProvider.InstanceHolder.INSTANCE.getActivity(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.firstLaunch = true;
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        // initData and LoginChromeClient write to toolbar and userAgentView, which are looked up
        // here.
        toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        userAgentView = (ExpandableTextView)this.findViewById(R.id.etv_user_agent);
        webContainer = (RelativeLayout)this.findViewById(R.id.rl_webview_container);

        //顶部菜单栏
        toolbar.inflateMenu(R.menu.menu_tips);

        // Reset so this instance accepts its first showSource result.
        loginComplete = false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebView webView = null;

        //WebView获取
        try {
            // Creating the WebView can throw when the system WebView is unavailable; in that case
            // a message event is posted and no AgentWeb is built.
            webView = new WebView(this);
        } catch (Exception error) {
            error.printStackTrace();
        }

        //WebView获取出错
        if (webView == null) {
            AppHelper.postMessageEvent("Sorry, the system browser kernel has been uninstalled by you. It is recommended that you reinstall Webview.");
            return;
        }

        try {
            // Replaces the hard-coded default with this WebView's own user agent; the settings
            // override below applies userAgent, so the page sees this value.
            userAgent = webView.getSettings().getUserAgentString();
        } catch (Exception error) {
            error.printStackTrace();
        }

        // Initial info text shows the login URL before any page has loaded; LoginChromeClient
        // later replaces it with the current URL.
        userAgentView.setText(buildUserAgentInfo(userAgent, "https://www.instagram.com/accounts/login/"));

        toolbar.setTitle("https://www.instagram.com/accounts/login/");

        AgentWeb.PreAgentWeb preAgentWeb;
        // local_obj exposes this activity's JavascriptInterface methods to page script, which is
        // how the injected code in requestPageSource reaches showSource; the -1 layout params make
        // the view fill webContainer.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(this.webContainer, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebView(webView)
                .addJavascriptInterface("local_obj", this)
                .setMainFrameErrorView(R.layout.state_error_white, R.id.iv_content_error)
                .setWebChromeClient(new LoginActivity.LoginChromeClient(this))
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    public void bindAgentWebSupport(AgentWeb agentWeb) {

                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        // Starts from AgentWeb's default settings, then enables pinch zoom without
                        // on-screen controls and forces the stored user agent.
                        IAgentWebSettings agentWebSettings = super.toSetting(webView);
                        WebSettings webSettings = agentWebSettings.getWebSettings();
                        webSettings.setSupportZoom(true);//可智能缩放
                        webSettings.setBuiltInZoomControls(true);//可以多点触控
                        webSettings.setUserAgentString(LoginActivity.this.userAgent);
                        webSettings.setDisplayZoomControls(false);//不显示缩放控件

                        return agentWebSettings;
                    }
                })
                .createAgentWeb()
                .ready();

        // AppHelper.removeCookies gets the login URL and a LoginWebCallback holding the prepared
        // AgentWeb and that same URL; nothing in this method loads the page itself.
        AppHelper.removeCookies("https://www.instagram.com/accounts/login/", "", new LoginWebCallback(this, preAgentWeb, "https://www.instagram.com/accounts/login/"));

    }

    /**
     * 初始化监听器
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        //回退按钮
        toolbar.setNavigationOnClickListener(new LoginBackClickListener(this));
        // Back navigation and menu clicks go to separate listener classes that receive this
        // activity.
        toolbar.setOnMenuItemClickListener(new LoginMenuItemListener(this));
    }

    @Override
    public void applyTheme() {
        // API 22 and below get a separate theme; newer versions keep the default one.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_API22);
        }

    }

    /**
     * Produces two lines, for example "User-Agent : X" then "URL : Y"; used for the initial text
     * and again on every progress change.
     */
    public String buildUserAgentInfo(String userAgent, String url) {
        StringBuilder builder = new StringBuilder();
        builder.append("User-Agent : ").append(userAgent).append("\n");
        builder.append("URL : ").append(url);
        return builder.toString();
    }


    @Override
    public void onDestroy() {
        //AgentWeb的结束方法，用于释放资源
        AgentWeb web = this.agentWeb;
        if (web != null) {
            // Lets AgentWeb tear down the WebView before the pending page read and the dialog are
            // cleared.
            web.getWebLifeCycle().onDestroy();
        }

        if (null != this.timeoutHandler) {
            // Cancels a queued page read so PageSourceRunnable does not fire after destruction;
            // its weak reference and alive check are a second guard.
            this.timeoutHandler.removeCallbacks(this.sourceRunnable);
        }

        if (null != this.loadingDialog) {
            try {
                // A failure while dismissing is only logged, so super.onDestroy still runs.
                this.loadingDialog.dismiss();
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            //回退事件监听
            if (null != this.agentWeb) {
                // AgentWeb gets the key first, for example to step back in the page history; only
                // a key it does not consume reaches the exit dialog logic.
                if (this.agentWeb.handleKeyEvent(keyCode, event)) {
                    return true;
                }

                //退出提示对话框
                if (!exitDialogShown && keyCode == KeyEvent.KEYCODE_BACK) {
                    // The back key is consumed even when the activity is not alive and no dialog
                    // appears; once the flag is set, later back presses fall through to the
                    // default handling.
                    if (ActivityUtils.isActivityAlive(this)) {
                        exitDialogShown = true;
                        LoginTipsDialog dialog = new LoginTipsDialog(this);
                        dialog.show();
                    }

                    return true;
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        //点击回退
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        //AgentWeb的暂停方法，用来暂停WebView
        AgentWeb web = this.agentWeb;
        if (web != null) {
            // Keeps the WebView's pause state in step with the activity.
            web.getWebLifeCycle().onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        //AgentWeb的恢复方法，用来恢复WebView
        AgentWeb web = this.agentWeb;
        if (web != null) {
            // Resumes the WebView along with the activity.
            web.getWebLifeCycle().onResume();
        }

        super.onResume();
    }


    /**
     * 获取网页源代码
     */
    public static void requestPageSource(LoginActivity activity, WebView webView, String url) {
        // Reduces the URL to scheme, host and path, dropping query and fragment, so the root page
        // with any query string still passes the home check.
        Uri uri = Uri.parse(url);
        String tempUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();

        // 判断当前页面是否是主页，获取源码
        if (tempUrl.equals("https://www.instagram.com/")) {
            // The injected script joins the outerHTML of every script element in document order
            // and passes the single string to showSource through local_obj; any other page is left
            // alone.
            webView.loadUrl("javascript:" +
                    "var str = '';" +
                    "var scriptlist = document.getElementsByTagName(\"script\");" +
                    "for (var i = 0; i < scriptlist.length; i++) {" +
                    "    var html = scriptlist[i].outerHTML;" +
                    "    str += html;" +
                    "}" +
                    "window.local_obj.showSource(str);");
        }
    }

    /**
     * JS接口回调
     */
    @JavascriptInterface
    public void showSource(final String html) {
        //避免重复回调
        if (loginComplete) {
            // Ignores calls after a completed login, since every progress update at 95 or above
            // can schedule another page read.
            return;
        }

        // Reads the user agent actually set on the WebView and passes it to WebCookieTask along
        // with the markup.
        final String userAgent = agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        InstagramWebBridge bridge = InstagramWebBridge.InstanceHolder.instance;

        // onStart and onLogin both cancel the pending page read and dismiss the loading dialog;
        // only onLogin, and only while the activity is alive, marks the login complete and
        // finishes.
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onStart() {
                //关闭定时器
                try {
                    if (null != timeoutHandler) {
                        timeoutHandler.removeCallbacks(sourceRunnable);
                    }

                    //关闭提示框
                    if (null != loadingDialog) {
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onLogin(LoginUserModel userModel) {
                try {
                    if (!ActivityUtils.isActivityAlive(LoginActivity.this)) {
                        return;
                    }

                    //关闭定时器
                    if (null != timeoutHandler) {
                        timeoutHandler.removeCallbacks(sourceRunnable);
                    }

                    //关闭提示框
                    if (null != loadingDialog) {
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }

                    //登录完成
                    loginComplete = true;
                    // Setting exitDialogShown too means a back press while finishing no longer
                    // opens the tips dialog.
                    exitDialogShown = true;

                    //发送登录成功消息
                    EventBus.SingletonHolder.instance.post(400, userModel);
                    LoginActivity.this.setResult(60);
                    LoginActivity.this.finish();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        };


        // The markup is processed on the fixed thread pool, off the bridge thread; the callback
        // above receives the outcome.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new WebCookieTask(bridge, html, userAgent, callback));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activite_login;
    }


    /**
     * 监听页面加载进度
     */
    public static class LoginChromeClient extends WebChromeClient {

        /**
         * Weak reference so the client, held by AgentWeb, does not keep a finished activity
         * reachable; each callback checks that it is still alive.
         */
        public WeakReference<LoginActivity> activityRef;

        public LoginChromeClient(LoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            LoginActivity activity = this.activityRef.get();
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }

            String url = view.getUrl();
            int requestCode = LoginActivity.UNSET_REQUEST;
            // 显示URL地址
            String title = view.getTitle();
            // Keeps the previous title when the page has none yet.
            if (!TextUtils.isEmpty(title)) {
                activity.toolbar.setTitle(title);
            }
            activity.toolbar.setSubtitle(url);
            activity.userAgentView.setText(activity.buildUserAgentInfo(activity.userAgent, url));

            // 判断当前页面是否是主页，显示加载框
            Uri uri = Uri.parse(url);
            String tempUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
            // Same normalization as requestPageSource; only the root page shows the loading
            // dialog.
            if (tempUrl.equals("https://www.instagram.com/")) {
                // The dialog is created once and cached; if creation fails or the activity is not
                // alive, the field stays null and the next progress update tries again.
                if (null == activity.loadingDialog) {
                    String message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.loading);
                    LoadingDialog dialog;
                    try {
                        if (ActivityUtils.isActivityAlive(activity)) {
                            dialog = new LoadingDialog(activity);
                            TextView messageView = dialog.descView;
                            if (messageView != null) {
                                messageView.setText(message);
                            }
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            dialog = null;
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                        dialog = null;
                    }
                    activity.loadingDialog = dialog;
                } else if (!activity.loadingDialog.isShowing()) {
                    // A cached dialog that was dismissed is shown again when the root page loads.
                    activity.loadingDialog.show();
                }
            }

            //加载进度达到95%后，延迟获取页面源码
            if (newProgress >= 95) {
                // Debounce: each update at 95 or more cancels the pending read and restarts the
                // 1000 ms delay, so with updates at 95 and then at 100 three hundred ms later, the
                // read runs about 1300 ms after the first.
                activity.timeoutHandler.removeCallbacks(activity.sourceRunnable);
                activity.timeoutHandler.postDelayed(activity.sourceRunnable, 1000);
            }

        }
    }

    /**
     * LoginHandler
     */
    public static class LoginHandler extends Handler {

        /**
         * Uses Handler's no-argument constructor, so posts run on the looper of the thread that
         * constructs the activity.
         */
        public LoginHandler(LoginActivity activity) {
            new WeakReference<>(activity);
        }

    }

    /**
     * PageSourceRunnable
     */
    public static class PageSourceRunnable implements Runnable {

        /**
         * Weak reference so a delayed post cannot keep a destroyed activity reachable.
         */
        public final WeakReference<LoginActivity> activityRef;

        public PageSourceRunnable(LoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Does nothing when ActivityUtils reports the activity not alive. Any failure while
         * reading the WebView is only logged.
         */
        @Override
        public void run() {
            LoginActivity activity = this.activityRef.get();

            if (ActivityUtils.isActivityAlive(activity)) {
                try {
                    if (null != activity.agentWeb) {
                        //获取webView
                        WebView webView = activity.agentWeb.getWebCreator().getWebView();

                        if (null != webView) {
                            // Reads the current URL when the post fires, a second after the last
                            // qualifying progress update; requestPageSource decides whether it is
                            // the root page.
                            String url = webView.getUrl();
                            LoginActivity.requestPageSource(activity, webView, url);
                        }
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

        }
    }
}
