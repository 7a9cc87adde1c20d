/*
 * Shows the media of one tag, identified by intent extras, as a selectable grid with a
 * download-count badge, a file-count badge and an optional favorite star. initData wires the
 * selection callback and the LinkHandler, loads the icon, sets up the adapter and starts
 * loadTagContent, whose results return through HeiglightsLoadCallback. That callback replaces the
 * adapter data, updates the count badge and refresh indicator, and maps errors onto the
 * StatusLayoutManager states. Selection mode from SelectionBaseActivity is mirrored in the
 * adapter. refreshUi and showEmptyState switch between the floating button and the bottom bar.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.FavoriteTagModel;
import com.android.model.LoginUserModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import com.bumptech.glide.RequestBuilder;
import app.ads.InterstitialManager;
import app.common.util.AppHelper;
import app.download.manager.AppFlags;
import app.download.task4.DownloadFeedPresenter;
import app.download.task4.FetchHighlightViewersTask;
import app.download.ui2.DownloadObjectAdapter;
import app.download.util.DownloadHelper;
import app.download.util.FavoriteController;
import app.download.util.InstagramHelper;
import app.download.util.SessionManager;
import app.language.LanguageManager;
import app.layout.ScaledSize;
import app.link.LinkHandler;
import app.listener2.DownloadListener;
import app.listeners.DownloadCountConsumer;
import app.listeners.HeiglightsRefreshListener;
import app.listeners.HighlightsResetListener;
import app.listeners.HighlightItemClickListener;
import app.listeners.HighlightReloadCallback;
import app.listeners.HighlightsBackClickListener;
import app.listeners.HighlightsCallback;
import app.listeners.HighlightsClickListener;
import app.listeners.HighlightsDownloadsClickListener;
import app.listeners.HighlightsCreateClickListener;
import app.listeners.HighlightsDownloadCountConsumer;
import app.listeners.HighlightsFavoriteCallback;
import app.listeners.HighlightsItemLongClickListener;
import app.listeners.HighlightsLoginCallback;
import app.listeners.HighlightsLoginCallback2;
import app.listeners.HighlightsPageListener;
import app.listeners.HighlightsShareClickListener;
import app.listeners.HighlightsShareClickListener2;
import app.listeners.HighlightsStarClickListener;
import app.media.task.ActivityUtils;
import app.ui.GlideRequest;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.ui.status.StatusLayoutManager;
import app.ui.util.ResourceHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class HeiglightsActivity extends SelectionBaseActivity {

    /**
     * Anchored to the recycler view at the top-start corner; carries the file-count text set by
     * showCountText.
     */
    public static final BadgeParams HEIGLIGHTS_TAG_BADGE = new BadgeParams("HEIGLIGHTS_BADGE_CONTENT",
            Gravity.START | Gravity.TOP, 10, 10);
    public static final BadgeParams HEIGLIGHTS_BADGE = new BadgeParams("HEIGLIGHTS_BADGE_DONWLOAD");

    public volatile boolean loading;
    public volatile String tagName = "";
    public volatile String tagId = "";
    public volatile String tagIcon = "";
    /**
     * Adapter position to redraw when request code 30 returns; -1 means no position is recorded.
     */
    public int changedPosition = -1;

    public StatusLayoutManager stateView;
    public MySwipeRefreshLayout swipeRefreshLayout;
    public LinkHandler presenter;
    public DownloadObjectAdapter adapter;
    public SimpleAction selectionListener;

    public FloatingActionButton downloadButton;
    public RelativeLayout tagContentLayout;
    public ImageView favTagIcon;
    public RelativeLayout downloadCountLayout;
    public volatile DownloadModel cachedDownloadModel;
    /**
     * Last delivered model; stays null until the first onDownloaded. onStart uses it to decide
     * whether to show loading, and refreshUi reads its item count.
     */
    public DownloadModel downloadModel;

    public RecyclerView recyclerView;
    public ImageView backButton;
    public ImageView userIconView;
    public TextView usernameView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must already have bound the views this method uses throughout.
        usernameView.setText(tagName);
        // The unfinished-downloads query reports to HighlightsPageListener, separately from the
        // tag content load below.
        DownloadHelper.DownloadHelperHolder.instance.queryUnfinishedDownloads(new HighlightsPageListener(this));



        // Must be created before setupAdapter, which copies it into the adapter; created later,
        // the adapter would hold null.
        selectionListener = new HighlightsCallback(this);

        // loadTagContent reads presenter.webClient, so the presenter must exist before that call;
        // load results go to HeiglightsLoadCallback.
        presenter = new LinkHandler(this, new HeiglightsLoadCallback(this));

        // These extras can be null when absent. The favorite block below uses them only when
        // isBlank accepts both name and id.
        tagName = getIntent().getStringExtra("SEND_TAG_NAME");
        tagIcon = getIntent().getStringExtra("SEND_TAG_ICON");
        tagId = getIntent().getStringExtra("SEND_TAG_ID");

        usernameView.setText(tagName);

        String icon = tagIcon;
        // The icon loads only while the activity is alive. It is center-cropped, passed through a
        // ScaledSize transform, shown over a gray circle placeholder and faded in on arrival.
        if (userIconView != null && ActivityUtils.isActivityAlive(this)) {
            RequestBuilder requestManager = AppHelper.getGlideRequests(this).asDrawable();
            requestManager.load(icon);
            GlideRequest glideRequest = ((GlideRequest) requestManager).transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new ScaledSize(1, R.color.color_gray_light))
                    .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light));
            glideRequest.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            glideRequest.into(userIconView);
        }

        // Events 200 and 201 carry DownloadModel payloads and go to two separate consumers holding
        // this activity.
        registerEvent(200, DownloadModel.class, new DownloadCountConsumer(this));
        registerEvent(201,DownloadModel.class, new HighlightsDownloadCountConsumer(this));

        // The adapter must exist before loadTagContent, since HeiglightsLoadCallback writes
        // results into it.
        setupAdapter();

        loadTagContent();

        // Events 400 to 402 carry LoginUserModel payloads, each routed to its own callback holding
        // this activity.
        registerEvent(402, LoginUserModel.class, new HighlightReloadCallback(this));
        registerEvent(400, LoginUserModel.class, new HighlightsLoginCallback2(this));
        registerEvent(401, LoginUserModel.class, new HighlightsLoginCallback(this));

        try {
            if (!AppHelper.isBlank(tagName) && !AppHelper.isBlank(tagId)) {
                // The star's tag starts as false before HighlightsFavoriteCallback receives the
                // result of updateFavoriteUser for this tag id.
                favTagIcon.setTag(false);

                // One model with the tag's icon, name and id is shared by the favorite callback
                // and the star's click listener.
                FavoriteTagModel model = new FavoriteTagModel(true);
                model.setTagIcon(tagIcon);
                model.setTagName(tagName);
                model.setTagId(tagId);

                favTagIcon.setVisibility(View.VISIBLE);

                FavoriteController.FavoriteControllerHolder.instance.updateFavoriteUser(tagId, true, new HighlightsFavoriteCallback(this, model));

                favTagIcon.setOnClickListener(new HighlightsStarClickListener(this, model));
            } else {
                favTagIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Failures in the favorite block are only logged, so initData still finishes and the
            // star keeps whatever state it had reached.
            e.printStackTrace();
        }

    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        usernameView.setOnClickListener(new HighlightsShareClickListener(this));
        userIconView.setOnClickListener(new HighlightsShareClickListener2(this));
        downloadButton.setOnClickListener(new HighlightsClickListener(this));
        backButton.setOnClickListener(new HighlightsBackClickListener(this));
        downloadCountLayout.setOnClickListener(new HighlightsDownloadsClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new HeiglightsRefreshListener(this));

    }



    @Override
    public void initView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);
        userIconView = findViewById(R.id.iv_user_icon);
        usernameView = findViewById(R.id.tv_username);
        downloadCountLayout = findViewById(R.id.rl_download_count);
        downloadButton = findViewById(R.id.fab_download);
        swipeRefreshLayout = findViewById(R.id.wrl_tag_content);
        tagContentLayout = findViewById(R.id.rl_tag_content);
        recyclerView = findViewById(R.id.rv_tag_content);
        favTagIcon = findViewById(R.id.iv_fav_tag);

        // Hidden until content arrives; onDownloaded or refreshUi shows it again.
        downloadButton.hide();

        // State views are placed inside tagContentLayout, and clicks on them go to
        // HighlightsResetListener.
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(this);
        builder.useWhiteLayouts();
        builder.container = tagContentLayout;
        builder.setEmptyLayoutId(R.layout.view_content_state_empty_white);
        builder.adapter = new HighlightsResetListener(this);

        stateView = builder.build();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_heiglights;
    }

    @Override
    public void applyTheme() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }



    @Override
    public void onCloseSelection() {
        // Leaving selection restores the normal layout through refreshUi.
        refreshUi();
    }

    @Override
    public void onSelectAllChanged(boolean value) {
        if (adapter != null) {
            adapter.selectAll(value);
        }
    }

    @Override
    public void onTopBarVisibilityChanged(boolean isShown) {
        // When the bar appears, selectionListener runs first, then the adapter becomes selectable
        // and redraws. When the bar hides, only the flag is cleared here, with no redraw.
        if (isShown) {
            if (selectionListener != null) {
                selectionListener.run();
            }
        }
        if (adapter != null) {
            adapter.selectable = isShown;
            if (isShown) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void loadTagContent() {
        // The cookie fetch runs FetchHighlightViewersTask with the presenter's webClient and the
        // tag id. Its SHOW_CACHE_AND_NETWORK_DATA mode matches the fromCache flag that
        // onDownloaded receives.
        DownloadFeedPresenter feedPresenter = presenter.webClient;
        SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchHighlightViewersTask(feedPresenter, tagId, "SHOW_CACHE_AND_NETWORK_DATA"));
    }

    /**
     * Restores the layout outside selection mode. The floating button returns and pull-to-refresh
     * works again. The file badge is rebuilt from downloadModel, e.g. 12 items give 12, a space
     * and the type_file string. The bottom bar is hidden.
     */
    public void refreshUi() {
        if (downloadButton != null) {
            downloadButton.show();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
        if (downloadModel != null) {
            showCountText(downloadModel.getDownloadItemModels().size() + " " + ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.type_file));
        }
        getController().hideBottomBar();
    }

    /**
     * Sets up the bottom-bar mode, the reverse of refreshUi. It hides the floating button,
     * disables pull-to-refresh and clears the file badge. It then shows the bottom bar with a
     * download button handled by HighlightsCreateClickListener.
     */
    public void showEmptyState() {
        if (downloadButton != null) {
            downloadButton.hide();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }

        showCountText("");

        SelectionBarController controller = getController();
        controller.showBottomBar();
        controller.showBottomChildButton1(R.drawable.icon_vector_download_black, R.string.download , R.color.color_white_invariant,
                R.color.color_white_invariant, R.drawable.moire_round_bg_appprimary_appprimary_up1, new HighlightsCreateClickListener(this));
    }

    /**
     * Builds a new adapter that carries selectionListener, with a grid whose span comes from
     * InstagramHelper.getGridSpanM; any earlier adapter is replaced.
     */
    public final void setupAdapter() {
        adapter = new DownloadObjectAdapter(this);
        adapter.selectionListener = selectionListener;
        recyclerView.setLayoutManager(new GridLayoutManager(this, InstagramHelper.getGridSpanM()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new HighlightsItemLongClickListener(this));
        adapter.setOnItemClickListener(new HighlightItemClickListener(this));
    }

    /**
     * Called on resume and after each delivery; ads are requested only when the grid holds at
     * least one item.
     */
    public void checkSelectionOnResume() {
        if (adapter != null) {
            List<DownloadObjectModel> dataList = adapter.getData();
            if (dataList != null && dataList.size() > 0) {
                InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
                initNativeAd();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 30 with a recorded position redraws that single item; other codes
        // reach only super.
        if (requestCode == 30) {
            if (adapter != null) {
                if (changedPosition != -1) {
                    adapter.notifyItemChanged(changedPosition);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            // A fresh layout manager recomputes the span count for the new configuration, e.g.
            // after rotation.
            recyclerView.setLayoutManager(new GridLayoutManager(this, InstagramHelper.getGridSpanM()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the selection bar is shown leaves selection through refreshUi and is
        // consumed, so the activity stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getController().isBarShown()) {
            refreshUi();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad check repeats on every return to the activity.
        checkSelectionOnResume();
    }

    /**
     * Also builds the adapter if none exists, so the error paths that call this still leave a
     * usable grid.
     */
    public final void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter == null) {
            setupAdapter();
        }
    }

    /**
     * Blank text hides the badge; otherwise the badge is fetched or created on recyclerView and
     * given the text.
     */
    public final void showCountText(String text) {
        if (!AppHelper.isBlank(text)) {
            getOrCreateBadge(HEIGLIGHTS_TAG_BADGE, text, recyclerView).setBadgeText(AppHelper.isBlank(text) ? "" : text);
        } else {
            hideBadge(HEIGLIGHTS_TAG_BADGE);
        }
    }

    /**
     * A positive count, e.g. 5, shows 5. Zero or less updates the badge with -1 when
     * AppFlags.enabled is set and hides it otherwise.
     */
    public final void showDownloadBadge(int downloadingCount) {
        if (downloadingCount > 0) {
            updateBadge(HEIGLIGHTS_BADGE, downloadingCount, downloadCountLayout);
        } else {
            if (AppFlags.enabled) {
                updateBadge(HEIGLIGHTS_BADGE, -1L, downloadCountLayout);
            } else {
                hideBadge(HEIGLIGHTS_BADGE);
            }
        }
    }

    public static class HeiglightsLoadCallback implements DownloadListener {

        /**
         * Weak so a pending load does not keep a closed activity reachable; each callback returns
         * early when the activity is gone or destroyed.
         */
        public WeakReference<HeiglightsActivity> activityRef;

        public HeiglightsLoadCallback(HeiglightsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDownloaded(DownloadModel downloadModel, boolean fromCache) {
            HeiglightsActivity activity = activityRef.get();
            if (null == activity || activity.isDestroyed()) {
                return;
            }
            // Stored before anything else; onStart and refreshUi both read it later.
            activity.downloadModel = downloadModel;

            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.stateView.showContent();

            List<DownloadObjectModel> dataList = activity.downloadModel.getDownloadItemModels();

            // With the selection bar open and select-all on, every incoming item is marked
            // selected. Otherwise item flags are left as delivered.
            for (DownloadObjectModel model : dataList) {
                if (activity.getController().isBarShown()) {
                    if (activity.getController().isSelectAll()) {
                        model.setSelected(activity.getController().isSelectAll());
                    }
                }
            }

            // Data is cleared before addData, so a cached delivery followed by the network one
            // replaces the list rather than duplicating it.
            activity.adapter.getData().clear();

            StringBuilder builder = new StringBuilder();
            // The count is formatted with the app's locale, and the plain decimal is used if that
            // throws. Either way, 7 items yield the count text, a space and the type_file string.
            long count = dataList.size();
            String count_text;
            try {
                count_text = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", count).toString();
            } catch (Exception e) {
                e.printStackTrace();
                count_text = count + "";
            }

            String markedText = builder.append(count_text).append(" ").append(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.type_file)).toString();
            activity.showCountText(markedText);

            activity.adapter.addData(dataList);

            // The refresh indicator stays on for a cached result (fromCache) and is turned off for
            // the network reply.
            if (fromCache) {
                activity.swipeRefreshLayout.setRefreshing(true);
            } else {
                activity.swipeRefreshLayout.setRefreshing(false);
            }

            // With select-all active, the selection callback runs again after the new items are
            // added.
            if (activity.getController().isBarShown()) {
                if (activity.getController().isSelectAll()) {
                    if (activity.selectionListener != null) {
                        activity.selectionListener.run();
                    }
                }
            }

            // The floating button is shown only when it is hidden and the selection bar is closed,
            // since bar mode keeps it hidden.
            if (!activity.downloadButton.isShown()) {
                if (!activity.getController().isBarShown()) {
                    activity.downloadButton.show();
                }
            }

            // Ads are checked against the data just added.
            activity.checkSelectionOnResume();
        }

        @Override
        public void showError(int errorCode, String msg) {
            HeiglightsActivity activity = activityRef.get();
            if (null == activity || activity.isDestroyed()) {
                return;
            }

            // Code 510 scrolls to the top and shows the empty state instead of an error. Code
            // 999 shows the other state. All remaining codes go to handleErrorCode.
            if (errorCode == 510) {
                activity.scrollToTop();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.stateView.showEmpty();
                return;
            }

            if (errorCode == 999) {
                activity.scrollToTop();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.stateView.showOther();
                return;
            }

            // Refreshing stops before handleErrorCode maps the code onto stateView.
            activity.swipeRefreshLayout.setRefreshing(false);
            AppHelper.handleErrorCode(errorCode, msg, activity.stateView);
        }

        @Override
        public void onStart() {
            HeiglightsActivity activity = activityRef.get();
            if (null == activity || activity.isDestroyed()) {
                return;
            }
            if (!activity.swipeRefreshLayout.isRefreshing()) {
                // The loading state appears only if no model has ever been delivered; a page that
                // already has content keeps it.
                if (activity.downloadModel == null ) {
                        activity.stateView.showLoading();
                }
            }
        }

    }

}
