/*
 * Runs a user profile screen with a header showing username, full name and avatar, a horizontal
 * strip of highlight reels, and four tab pages switched by a view pager and a bottom navigation
 * bar. initData reads the user from intent extras. If the username is known but the id or avatar
 * is blank, it starts a profile lookup, and UserInfoCallback then fills the fields, requests
 * highlights, builds the tabs and refreshes the favorite state. Tabs 0 and 2 support multi-select
 * through a shared selection bar, so the selection methods, the back key and the page listener all
 * forward to those two fragments' adapters. The download button shows on tabs 0 and 2 and hides on
 * 1 and 3.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.model.DownloadModel;
import com.android.model.FavoriteUserModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.ProfileHeiglightsTagItemModel;
import com.android.model.instagram.ProfileHeiglightsTagModel;
import com.android.model.instagram.UserInfoModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.XBottomNavigationBar;

import com.bumptech.glide.RequestBuilder;
import app.common.util.AppHelper;
import app.media.task.ActivityUtils;
import app.ui.GlideRequest;
import app.ui.adapter.TabPagerAdapter;
import app.ui.status.StatusLayoutManager;
import app.ui.util.ResourceHelper;
import app.layout.ScaledSize;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

import app.ui.action.HomeActivity;
import app.ui.action.SelectionBaseActivity;
import app.listeners.ProfileBackClickListener;
import app.listeners.ProfileNavItemSelectedListener;
import app.listeners.ProfileTabClickListener;
import app.listeners.UserProfileCallback;
import app.listeners.UserProfileClickListener;
import app.listeners.UserProfileDialogClickListener;
import app.listeners.UserProfileDownloadClickListener;
import app.listeners.UserProfileDownloadCountCallback;
import app.listeners.UserProfileDownloadCountConsumer;
import app.listeners.UserProfileFavoriteClickListener;
import app.listeners.UserProfileIconClickListener;
import app.listeners.UserProfileStarListener;
import app.listeners.UserProfileTabListener;
import app.download.manager.AppFlags;
import app.download.task4.FetchUserInfoTask;
import app.download.util.DownloadHelper;
import app.download.util.FavoriteController;
import app.download.util.SessionManager;
import app.ads.InterstitialManager;
import app.download.ui2.DownloadObjectAdapter;
import app.download.ui2.PostListAdapter;
import app.download.ui2.ProfileHighlightAdapter;
import app.link.LinkHandler;
import app.listener2.HighlightsCallback;
import app.task.launcher.SuggestLauncher;
import app.util.ErrorTexts;

/**
 * initData writes to views that initView looks up, so initView must run before initData.
 * initListener attaches handlers to those same views.
 */
public class UserProfileActivity extends SelectionBaseActivity {

    public ImageView backButton;
    public ImageView userIconView;
    public TextView usernameView;
    public RelativeLayout usernameLayout;
    public RelativeLayout downloadCountLayout;
    public ImageView favoriteButton;
    public RecyclerView storiesTagRecycler;
    public FloatingActionButton downloadFab;
    public XBottomNavigationBar bottomNavigationBar;
    public TextView fullNameView;

    public ViewPager viewPager;

    public ProfileHighlightAdapter highlightsAdapter;

    public LinkHandler highlightsPresenter;
    public SuggestLauncher userInfoPresenter;

    /**
     * Page index in the order setupTabs adds pages: 0 posts, 1 igtv, 2 stories, 3 tagged. The
     * selection methods act only on 0 and 2.
     */
    public int currentTabIndex;

    /**
     * Written from intent extras in initData and again by UserInfoCallback. setupTabs and
     * updateFavoriteState do nothing useful unless all four are non-blank.
     */
    public volatile String userId;
    public volatile String fullName;
    public volatile String username;
    public volatile String userIconUrl;

    public Profile_PostFragment postFragment;
    public Profile_IGTVFragment igtvFragment;
    public Profile_StoriesFragment storiesFragment;
    public Profile_TaggedFragment taggedFragment;

    public volatile boolean isLoading = false;

    public StatusLayoutManager statusLayout;

    /**
     * Receives the highlights response for highlightsPresenter. The activity is held weakly so a
     * pending request does not keep a closed screen alive, and every callback returns early once
     * it is gone.
     */
    public static class HighlightsTagCallback implements HighlightsCallback {

        public WeakReference<UserProfileActivity> activityRef;

        public HighlightsTagCallback(UserProfileActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(ProfileHeiglightsTagModel obj) {
            ProfileHeiglightsTagModel response = obj;
            UserProfileActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            activity.storiesTagRecycler.setVisibility(View.VISIBLE);

            // The adapter and horizontal layout manager are created on the first success only, so
            // later responses reuse the same adapter.
            if (activity.highlightsAdapter == null) {
                activity.highlightsAdapter = new ProfileHighlightAdapter(activity);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                activity.storiesTagRecycler.setLayoutManager(layoutManager);
                activity.storiesTagRecycler.setAdapter(activity.highlightsAdapter);
            }

            List<ProfileHeiglightsTagItemModel> edges = response.getData().getUser().getEdgeHighlightReels().getEdges();

            // The first highlight's owner avatar replaces userIconUrl when it is non-blank,
            // refreshing the header picture. Any exception in this lookup is printed and skipped
            // so the strip below still updates.
            if (edges != null) {
                try {
                    if (edges.size() > 0) {
                        ProfileHeiglightsTagItemModel tagItem = edges.get(0);

                        if (tagItem != null) {
                            ProfileHeiglightsTagItemModel.NodeEntityX tagNode = tagItem.getNode();

                            if (tagNode != null) {
                                ProfileHeiglightsTagItemModel.OwnerEntityX tagNodeAuthor = tagNode.getOwner();

                                if (tagNodeAuthor != null) {
                                    String iconUrl = tagNodeAuthor.getProfilePicUrl();

                                    if (!AppHelper.isBlank(iconUrl)) {
                                        activity.userIconUrl = iconUrl;

                                        activity.loadIcon(activity.userIconUrl);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rerun because userIconUrl may have just become non-blank, and it is one of the four
            // fields updateFavoriteState needs.
            activity.updateFavoriteState();

            // Old items are cleared before the new edge list is set, so the strip never mixes two
            // responses.
            activity.highlightsAdapter.data.clear();

            activity.highlightsAdapter.setNewData(edges);
        }

        /**
         * Highlight errors and the start event are ignored, leaving the strip as it was.
         */
        @Override
        public void showError(int code, String message) {
        }

        @Override
        public void onStart() {
        }
    }

    /**
     * Handles the profile lookup started by userInfoPresenter.search in initData, driving the
     * status layout between loading, content and error views.
     */
    public static class UserInfoCallback implements app.listener2.UserInfoCallback {

        public WeakReference<UserProfileActivity> activityRef;

        public UserInfoCallback(UserProfileActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(UserInfoModel obj) {
            UserInfoModel response = obj;
            UserProfileActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            activity.statusLayout.showContent();

            activity.fullName = response.getFullName();
            activity.userIconUrl = response.getProfilePicUrlHd();
            activity.userId = response.getId();
            activity.username = response.getUsername();

            // A blank full name falls back to the username, e.g. fullName "" and username "abc"
            // make both header lines read "abc".
            if (AppHelper.isBlank(activity.fullName)) {
                activity.fullName = activity.username;
            }

            activity.usernameView.setText(activity.username);
            activity.fullNameView.setText(activity.fullName);

            activity.loadIcon(activity.userIconUrl);

            // The highlights request needs the user id, which only became known from this
            // response.
            SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchUserInfoTask(activity.highlightsPresenter.webClient, activity.userId));

            // In initData, setupTabs was skipped because a field was blank. It can now build the
            // pages with the filled fields.
            activity.setupTabs();

            activity.updateFavoriteState();

            // Now that username and id are set, loadUserInfo passes its check and starts loading
            // the ads.
            activity.loadUserInfo();
        }

        @Override
        public void showError(int code, String message) {
            UserProfileActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            // Code 999 shows the server message with a click handler. Code 10001 shows the
            // account-expired dialog and leaves the empty view underneath. All other codes go to
            // the shared error handling.
            switch (code) {
                case 999:
                    activity.statusLayout.showCustomText(ErrorTexts.getErrorTitle(),
                            message, new UserProfileDialogClickListener(activity));
                    break;
                case 10001:
                    activity.showAccountExpiredDialog();
                    activity.statusLayout.showEmpty();
                    break;
                default:
                    AppHelper.handleErrorCode(code, message, activity.statusLayout);
                    break;
            }
        }

        @Override
        public void onStart() {
            UserProfileActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            // The loading view covers the content area until onSuccess calls showContent or
            // showError replaces it.
            activity.statusLayout.showLoading();
        }
    }

    @Override
    public void applyTheme() {
        // On API 22 and lower an alternate theme is applied. Newer versions keep the default.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }

    @Override
    public void onCloseSelection() {
        // Closing selection returns the visible tab to normal mode, as the back key does.
        resetCurrentTab();
    }

    /**
     * On tab 0, every post not yet downloaded takes the new selected state and has its row
     * redrawn, then selectionListener runs once so counters update. For example, 5 posts with 2
     * downloaded change 3 rows. On tab 2 the adapter's selectAll does the work. Other tabs ignore
     * the call.
     */
    @Override
    public void onSelectAllChanged(boolean isAllSelected) {
        if (currentTabIndex == 0) {
            if (postFragment != null) {
                if (postFragment.actionBar != null) {
                    PostListAdapter adapter = postFragment.adapter;

                    if (adapter != null) {
                        List<NodePostModel> data = adapter.data;

                        for (int i = 0; i < data.size(); i++) {
                            NodePostModel dataItem = data.get(i);

                            if (!dataItem.isDownloaded()) {
                                dataItem.setSelected(isAllSelected);

                                adapter.notifyItemChanged(i);
                            }
                        }

                        if (adapter.selectionListener != null) {
                            adapter.selectionListener.run();
                        }
                    }
                }
            }
        } else if (currentTabIndex == 2) {
            if (storiesFragment != null) {
                if (storiesFragment.activity != null) {
                    DownloadObjectAdapter adapter = storiesFragment.adapter;

                    if (adapter != null) {
                        adapter.selectAll(isAllSelected);
                    }
                }
            }
        }
    }

    /**
     * Turns the current tab's adapter into or out of selection mode. When shown, the fragment's
     * listener runs first and all rows are redrawn. When hidden, only the flag is cleared here.
     */
    @Override
    public void onTopBarVisibilityChanged(boolean isVisible) {
        if (currentTabIndex == 0) {
            if (postFragment != null) {
                if (isVisible && postFragment.listener != null) {
                    postFragment.listener.run();
                }

                PostListAdapter adapter = postFragment.adapter;

                if (adapter != null) {
                    adapter.isSelectionMode = isVisible;

                    if (isVisible) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (currentTabIndex == 2) {
            if (storiesFragment != null) {
                if (isVisible && storiesFragment.listener != null) {
                    storiesFragment.listener.run();
                }

                DownloadObjectAdapter adapter = storiesFragment.adapter;

                if (adapter != null) {
                    adapter.selectable = isVisible;

                    if (isVisible) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The isShown check keeps an already hidden button from being hidden again.
     */
    public void hideDownloadButton() {
        if (downloadFab != null && downloadFab.isShown()) {
            downloadFab.hide();
        }
    }

    /**
     * Leaves selection mode on the current tab: re-enables pull-to-refresh, shows the download
     * button and hides the fragment's bottom selection bar. Only tabs 0 and 2 are handled.
     */
    public void resetCurrentTab() {
        if (currentTabIndex == 0) {
            if (postFragment != null) {
                if (postFragment.swipeRefreshLayout != null) {
                    postFragment.swipeRefreshLayout.setEnabled(true);
                }

                if (postFragment.activity != null) {
                    postFragment.activity.showDownloadButton();

                    postFragment.actionBar.hideBottomBar();
                }
            }
        } else if (currentTabIndex == 2) {
            if (storiesFragment != null) {
                if (storiesFragment.swipeRefreshLayout != null) {
                    storiesFragment.swipeRefreshLayout.setEnabled(true);
                }

                if (storiesFragment.activity != null) {
                    storiesFragment.activity.showDownloadButton();

                    storiesFragment.actionBar.hideBottomBar();
                }
            }
        }
    }

    /**
     * Builds the four pages only when id, username, full name and avatar are all non-blank.
     * Otherwise it does nothing, and UserInfoCallback calls it again after the lookup. All pages
     * receive the same argument bundle, and the order of addFragmentWithArgs fixes the index
     * mapping used by currentTabIndex.
     */
    public final void setupTabs() {
        if (!AppHelper.isBlank(userId) && !AppHelper.isBlank(username)
                && !AppHelper.isBlank(fullName) && !AppHelper.isBlank(userIconUrl)) {
            igtvFragment = new Profile_IGTVFragment();
            postFragment = new Profile_PostFragment();
            storiesFragment = new Profile_StoriesFragment();
            taggedFragment = new Profile_TaggedFragment();

            Bundle bundle = new Bundle();

            bundle.putString("SEND_USER_ID", userId);
            bundle.putString("SEND_USER_USERNAME", username);
            bundle.putString("SEND_USER_NAME", fullName);
            bundle.putString("SEND_USER_ICON_URL", userIconUrl);

            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

            pagerAdapter.addFragmentWithArgs(R.string.post, postFragment, bundle);
            pagerAdapter.addFragmentWithArgs(R.string.igtv, igtvFragment, bundle);
            pagerAdapter.addFragmentWithArgs(R.string.story, storiesFragment, bundle);
            pagerAdapter.addFragmentWithArgs(R.string.tagged, taggedFragment, bundle);

            currentTabIndex = 0;
            // The caller can open a given page through the extra, e.g. 2 starts on the stories
            // page. Without it the page is 0.
            currentTabIndex = getIntent().getIntExtra("SEND_SHOW_POSITION", currentTabIndex);

            viewPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the page count, so all four fragments stay attached and
            // the fragment fields used by the selection methods keep working while other pages are
            // shown.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            viewPager.setCurrentItem(currentTabIndex);

            bottomNavigationBar.setupWithViewPager(viewPager, true);

            // After setupWithViewPager, the bar is moved to the same start page as the pager so
            // both agree.
            bottomNavigationBar.setCurrentItem(currentTabIndex);

            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Leaving a tab while selecting closes that tab's selection mode
                    if (position != 0 && getController().isBarShown()) {
                        if (postFragment != null) {
                            if (postFragment.swipeRefreshLayout != null) {
                                postFragment.swipeRefreshLayout.setEnabled(true);
                            }

                            if (postFragment.activity != null) {
                                postFragment.activity.showDownloadButton();

                                postFragment.actionBar.hideBottomBar();
                            }
                        }
                    }

                    if (position != 2 && getController().isBarShown()) {
                        if (storiesFragment != null) {
                            if (storiesFragment.swipeRefreshLayout != null) {
                                storiesFragment.swipeRefreshLayout.setEnabled(true);
                            }

                            if (storiesFragment.activity != null) {
                                storiesFragment.activity.showDownloadButton();

                                storiesFragment.actionBar.hideBottomBar();
                            }
                        }
                    }

                    // Updated before the button choice, so later selection callbacks act on the
                    // newly shown page.
                    currentTabIndex = position;

                    // Pages 1 and 3 offer no download action, so the button hides there and shows
                    // on 0 and 2.
                    if (position == 1 || position == 3) {
                        hideDownloadButton();
                    } else {
                        showDownloadButton();
                    }
                }
            });
        }
    }

    /**
     * Needs a username plus either an id or an avatar. When that holds, it starts loading the
     * interstitial and native ads. With only a username, e.g. "abc" and both others blank, nothing
     * loads until the lookup fills the fields.
     */
    public void loadUserInfo() {
        if (!AppHelper.isBlank(username) && (!AppHelper.isBlank(userId) || !AppHelper.isBlank(userIconUrl))) {
            InterstitialManager.InterstitialHolder.INSTANCE.loadAd();

            initNativeAd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each presenter gets a weakly held callback. highlightsPresenter's webClient is later
        // passed to FetchUserInfoTask.
        userInfoPresenter = new SuggestLauncher(this, new UserInfoCallback(this));
        highlightsPresenter = new LinkHandler(this, new HighlightsTagCallback(this));

        // Events 200 and 201, both carrying DownloadModel, are routed to the two download-count
        // listeners for this screen.
        registerEvent(200, DownloadModel.class, new UserProfileDownloadCountCallback(this));

        registerEvent(201, DownloadModel.class, new UserProfileDownloadCountConsumer(this));

        userId = getIntent().getStringExtra("SEND_USER_ID");
        userIconUrl = getIntent().getStringExtra("SEND_USER_ICON_URL");
        fullName = getIntent().getStringExtra("SEND_USER_NAME");
        username = getIntent().getStringExtra("SEND_USER_USERNAME");

        if (AppHelper.isBlank(fullName)) {
            fullName = username;
        }

        usernameView.setText(username);
        fullNameView.setText(fullName);

        loadIcon(userIconUrl);

        // Look up the full profile when only the username is known, otherwise load highlights directly
        if (!AppHelper.isBlank(username) && (AppHelper.isBlank(userId) || AppHelper.isBlank(userIconUrl))) {
            userInfoPresenter.search(username);
        } else {
            // This branch also runs when the username is blank, and then passes whatever id the
            // intent held.
            SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchUserInfoTask(highlightsPresenter.webClient, userId));
        }

        // Builds the tabs immediately when the intent supplied all four fields. If it did not,
        // this call returns without work.
        setupTabs();

        updateFavoriteState();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Every listener receives the activity so it can call back into it.
        downloadFab.setOnClickListener(new ProfileTabClickListener(this));

        usernameLayout.setOnClickListener(new UserProfileClickListener(this));

        userIconView.setOnClickListener(new UserProfileIconClickListener(this));

        backButton.setOnClickListener(new ProfileBackClickListener(this));

        downloadCountLayout.setOnClickListener(new UserProfileDownloadClickListener(this));

        bottomNavigationBar.setOnNavigationItemReselectedListener(new ProfileNavItemSelectedListener(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The window is set up before any view lookups.
        setupWindow();

        backButton = (ImageView) findViewById(R.id.iv_back);
        userIconView = (ImageView) findViewById(R.id.iv_user_icon);
        usernameView = (TextView) findViewById(R.id.tv_username);
        usernameLayout = (RelativeLayout) findViewById(R.id.rl_username);
        downloadCountLayout = (RelativeLayout) findViewById(R.id.rl_download_count);
        favoriteButton = (ImageView) findViewById(R.id.iv_fav_user);
        storiesTagRecycler = (RecyclerView) findViewById(R.id.rv_stories_tag);
        downloadFab = (FloatingActionButton) findViewById(R.id.fab_download);

        RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.rl_content);

        bottomNavigationBar = (XBottomNavigationBar) findViewById(R.id.bnve_user_profile);

        fullNameView = (TextView) findViewById(R.id.tv_full_name);

        viewPager = (ViewPager) findViewById(R.id.vp_user_content);

        // The button starts hidden and is shown later by showDownloadButton once a tab that allows
        // downloads is active.
        downloadFab.hide();

        StatusLayoutManager.StatusLayoutBuilder statusLayoutBuilder = new StatusLayoutManager.StatusLayoutBuilder(this);

        statusLayoutBuilder.useWhiteLayouts();

        // Loading, empty and error views replace only contentLayout, so the header stays visible
        // during a lookup.
        statusLayoutBuilder.container = contentLayout;

        statusLayoutBuilder.adapter = new UserProfileCallback(this);

        statusLayout = statusLayoutBuilder.build();
    }

    /**
     * Skips the load when the view is missing or the activity is no longer alive, since Glide
     * refuses loads for a destroyed activity. The image is center-cropped, then passed through
     * ScaledSize, shows a default header drawable while loading, is cached on disk and cross-fades
     * in.
     */
    public final void loadIcon(String iconUrl) {
        if (userIconView != null) {
            if (ActivityUtils.isActivityAlive(this)) {
                RequestBuilder request = AppHelper.getGlideRequests(this).asDrawable();

                request.load(iconUrl);

                ((GlideRequest) request).transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new ScaledSize(1, R.color.color_gray_light))
                        .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_default_header))
                        .useDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(userIconView);
            }
        }
    }

    /**
     * Each existing page fragment receives the result before the base class does, so whichever
     * page started the request can handle it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (postFragment != null) {
            postFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (igtvFragment != null) {
            igtvFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (storiesFragment != null) {
            storiesFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (taggedFragment != null) {
            taggedFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While the selection bar is shown, back leaves selection mode and consumes the key instead of
     * closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getController().isBarShown()) {
                resetCurrentTab();

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Retried on every resume, so ads load once the user fields satisfy loadUserInfo's check.
        loadUserInfo();
    }

    /**
     * With any of the four fields blank, the favorite button and download count are hidden and
     * nothing else runs. Otherwise the screen builds a favorite model and shows both views. It
     * then asks FavoriteController whether the user is already a favorite, with the answer going
     * to UserProfileStarListener. Finally it wires the favorite click and queries unfinished
     * downloads for UserProfileTabListener. Any exception is printed and swallowed.
     */
    public void updateFavoriteState() {
        try {
            if (AppHelper.isBlank(fullName) || AppHelper.isBlank(userIconUrl) || AppHelper.isBlank(userId) || AppHelper.isBlank(username)) {
                downloadCountLayout.setVisibility(View.GONE);
                favoriteButton.setVisibility(View.GONE);

                return;
            }

            // The tag starts as false before the asynchronous favorite check reports the real
            // state.
            favoriteButton.setTag(false);

            FavoriteUserModel model = new FavoriteUserModel();

            model.setAutherIcon(userIconUrl);
            model.setAutherId(userId);
            model.setAutherName(fullName);
            model.setAutherUserName(username);

            favoriteButton.setVisibility(View.VISIBLE);
            downloadCountLayout.setVisibility(View.VISIBLE);

            FavoriteController.FavoriteControllerHolder.instance.checkFavoriteUser(userId, new UserProfileStarListener(this, model));

            favoriteButton.setOnClickListener(new UserProfileFavoriteClickListener(this, model));

            DownloadHelper.DownloadHelperHolder.instance.queryUnfinishedDownloads(new UserProfileTabListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Key that identifies this screen's download badge in updateBadge and hideBadge.
     */
    public static final HomeActivity.BadgeParams BADGE_DOWNLOAD_TAG = new HomeActivity.BadgeParams("PROFILE_BADGE_DONWLOAD");

    /**
     * A positive count is shown as the badge, e.g. 3 shows 3. At zero or below, the badge is
     * updated with -1 when AppFlags.enabled is set and hidden otherwise.
     */
    public final void showDownloadBadge(int newValue) {
        if (newValue > 0) {
            updateBadge(BADGE_DOWNLOAD_TAG, newValue, downloadCountLayout);
        } else {
            if (AppFlags.enabled) {
                updateBadge(BADGE_DOWNLOAD_TAG, -1L, downloadCountLayout);
            } else {
                hideBadge(BADGE_DOWNLOAD_TAG);
            }
        }
    }

    /**
     * Shows the button regardless of the selection bar. showButtonIfIdle is the variant that
     * respects it.
     */
    public void showDownloadButton() {
        if (downloadFab != null) {
            if (!downloadFab.isShown()) {
                downloadFab.show();
            }
        }
    }

    /**
     * Shows the button only while the selection bar is closed, so it does not reappear over an
     * active selection.
     */
    public void showButtonIfIdle() {
        if (downloadFab != null) {
            if (!getController().isBarShown()) {
                if (!downloadFab.isShown()) {
                    downloadFab.show();
                }
            }
        }
    }
}
