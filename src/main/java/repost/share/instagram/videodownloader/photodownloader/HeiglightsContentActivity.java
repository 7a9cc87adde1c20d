/*
 * Shows the media items of one highlight tag as a grid and lets the user select items and pass
 * them to the download manager. initData reads the tag extras from the launching intent, builds
 * the presenter around an ActivityCallback, sets up the adapter and calls loadDownloads. Results
 * come back through the callback, which stores the model in download and fills the adapter. The
 * loader listener runs when the selection changes: it deep-clones download into cachedDownload,
 * keeping only the selected items, and the download action and the permission result both hand
 * cachedDownload to DownloadManager. Event observers update the download badge and reload the list
 * when login-user events arrive.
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

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.FavoriteTagModel;
import com.android.model.LoginUserModel;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.media.saver.main.core.PageEventHandler;
import app.media.saver.main.core.PermissionsHelper;
import app.media.saver.main.core.adapter.MediaGridAdapter;
import app.media.saver.main.core.base.ActionModeController;
import app.media.saver.main.core.base.BadgeManager;
import app.media.saver.main.core.base.SelectionListener;
import app.media.saver.main.core.data.highlight.callback.LoadCallback;
import app.media.saver.main.core.data.highlight.presenter.HighlightPresenter;
import app.media.saver.main.core.data.highlight.source.HighlightRepository;
import app.media.saver.main.core.download.DownloadManager;
import app.media.saver.main.core.task.BackgroundTask;
import app.media.saver.main.core.util.EventCenter;
import app.media.saver.main.core.util.FavoriteTagManager;
import app.media.saver.main.core.util.MediaShareHelper;
import app.media.saver.main.core.util.ShowDataHolder;
import app.media.saver.main.core.util.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import lib.basekit.core.common.thread.pool.TaskExecutors;
import lib.basekit.core.common.utils.format.NumberFormatter;
import lib.basekit.core.common.utils.nav.ActivityNavigator;
import lib.basekit.core.common.utils.res.CloneUtils;
import lib.basekit.core.common.utils.res.StringResources;
import lib.basekit.core.common.view.state.EmptyStateView;
import lib.helper.app.misc.util.AppUtils;
import permissions.dispatcher.PermissionUtils;

public class HeiglightsContentActivity extends ActionModeController {

    /**
     * downloadBadge shows the count of running downloads on downloadCountLayout. contentBadge
     * shows the item-count text over the grid at top-start gravity.
     */
    public static final BadgeManager.Badge downloadBadge = new BadgeManager.Badge("HEIGLIGHTS_BADGE_DONWLOAD");
    public static final BadgeManager.Badge contentBadge = new BadgeManager.Badge("HEIGLIGHTS_BADGE_CONTENT",
            Gravity.TOP | Gravity.START, 10, 10);
    /**
     * Holds the last loaded model. It is null until the first success and is set back to null
     * before a full reload, which lets onLoadStart show the loading view again. While it is null,
     * item clicks do nothing.
     */
    public DownloadModel download;
    /**
     * A clone of download whose item list holds only the current selection. It is written inside
     * the selection callback, which is started through TaskExecutors, and read by UI handlers,
     * which is why it is volatile. It stays null until a selection has been collected with
     * download loaded, and refreshUi does not clear it.
     */
    public volatile DownloadModel cachedDownload;
    public MediaGridAdapter adapter;
    public HighlightPresenter presenter;
    public EmptyStateView contentStateView;
    public MySwipeRefreshLayout swipeRefresh;
    public RecyclerView tagRecyclerView;
    public RelativeLayout tagContentLayout;
    public FloatingActionButton downloadFab;
    public RelativeLayout downloadCountLayout;
    /**
     * These start empty and are replaced in initData by intent extras. getStringExtra returns null
     * when an extra is absent.
     */
    public String tagName = "", tagId = "", tagIcon = "";
    public ImageView backButton, userIcon, favoriteIcon;
    public TextView usernameView;
    public boolean isFavorite;
    /**
     * Stays -1 until an item is opened. onActivityResult uses it to redraw only that cell.
     */
    public int clickedPosition = -1;
    /**
     * Built in initData before setupAdapter runs. setupAdapter copies this reference into the
     * adapter, so assigning it later would not reach the adapter.
     */
    public SelectionListener loader;

    /**
     * Holds the activity only through a WeakReference. Each method returns early when the activity
     * is gone or destroyed, so a late result never touches released views.
     */
    public static class ActivityCallback implements LoadCallback {
        public WeakReference<HeiglightsContentActivity> activityRef;

        public ActivityCallback(HeiglightsContentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(Object data) {
            // Assumes the presenter delivers a DownloadModel. Any other type throws
            // ClassCastException here.
            DownloadModel download = (DownloadModel) data;
            HeiglightsContentActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            activity.download = download;
            activity.tagRecyclerView.setVisibility(View.VISIBLE);
            activity.swipeRefresh.setRefreshing(false);
            activity.contentStateView.showContent();

            List<DownloadObjectModel> items = activity.download.getDownloadItemModels();
            // When action mode is open with select-all on, every freshly loaded item is marked
            // selected, so a refresh keeps the all-selected state. Otherwise items keep the
            // selection flag they were loaded with.
            for (DownloadObjectModel mediaModel : items) {
                if (activity.getActionModeBuilder().isShowing() && activity.getActionModeBuilder().isAllSelected()) {
                    mediaModel.setSelected(activity.getActionModeBuilder().isAllSelected());
                }
            }

            // Clears the old selection before the data is swapped, so entries from the previous
            // list do not carry over.
            activity.adapter.selectedItems.clear();
            // With 12 items, for example, this gives the formatted "12", a space and the type_file
            // string.
            activity.showSubtitle(NumberFormatter.Holder.INSTANCE.format(items.size()) + " "
                    + StringResources.Holder.INSTANCE.getString(R.string.type_file));
            activity.adapter.setNewData(items);

            // Runs only after setNewData, so the selection listener recomputes cachedDownload and
            // the action-mode subtitle from the reloaded, all-selected list.
            if (activity.getActionModeBuilder().isShowing() && activity.getActionModeBuilder().isAllSelected()
                    && activity.loader != null) {
                activity.loader.onSelectionChanged();
            }

            // The fab stays hidden during selection, because showDownloadAction hides it and
            // refreshUi brings it back.
            if (!activity.downloadFab.isShown() && !activity.getActionModeBuilder().isShowing()) {
                activity.downloadFab.show();
            }
        }

        @Override
        public void onError(int errorCode, String error) {
            HeiglightsContentActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            handleLoadError(activity, errorCode, error);
        }

        @Override
        public void onLoadStart() {
            HeiglightsContentActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            // Shows the full-screen loading view only on a first or full reload. A pull-to-refresh
            // already shows its own spinner, and an earlier result still on screen stays visible.
            if (!activity.swipeRefresh.refreshing && activity.download == null) {
                activity.contentStateView.showLoading();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_heiglights_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        userIcon = (ImageView) findViewById(R.id.iv_user_icon);
        usernameView = (TextView) findViewById(R.id.tv_username);
        downloadCountLayout = (RelativeLayout) findViewById(R.id.rl_download_count);
        downloadFab = (FloatingActionButton) findViewById(R.id.fab_download);
        swipeRefresh = (MySwipeRefreshLayout) findViewById(R.id.wrl_tag_content);
        tagContentLayout = (RelativeLayout) findViewById(R.id.rl_tag_content);
        tagRecyclerView = (RecyclerView) findViewById(R.id.rv_tag_content);
        favoriteIcon = (ImageView) findViewById(R.id.iv_fav_tag);

        // Kept hidden until the first successful load or the end of action mode shows it.
        downloadFab.hide();

        EmptyStateView.Builder builder = new EmptyStateView.Builder(this);
        builder.useDefaultViews();
        builder.anchorView = tagContentLayout;
        builder.setEmptyLayout(R.layout.view_content_state_empty_white);
        // Clearing download first makes onLoadStart show the loading view for the retry.
        builder.onRetry = () -> {
            download = null;
            resetList();
            loadDownloads();
        };
        contentStateView = builder.build();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        usernameView.setOnClickListener(view -> MediaShareHelper.openUserProfile(this, tagId));
        userIcon.setOnClickListener(view -> MediaShareHelper.openUserProfile(this, tagId));
        downloadFab.setOnClickListener(view -> showDownloadAction());
        backButton.setOnClickListener(view -> backHandler.goBack());
        downloadCountLayout.setOnClickListener(view -> ActivityNavigator.start(this, DownloadActivity.class));
        // download is kept here, so the old grid stays visible while the refresh runs.
        swipeRefresh.setOnRefreshListener(() -> {
            resetList();
            loadDownloads();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        usernameView.setText(tagName);
        EventCenter.Holder.INSTANCE.register(new PageEventHandler(this));
        // Captures the adapter at call time and runs collectSelected on TaskExecutors. The
        // callback receives the selected list. For example, selecting 3 of 20 items stores a clone
        // holding those 3 items in cachedDownload and sets the subtitle from
        // getSelectedCountText(3). If nothing is loaded yet, the count is 0 and cachedDownload is
        // left as it was.
        loader = () -> {
            MediaGridAdapter currentAdapter = adapter;
            MediaGridAdapter.SelectionCallback callback = list -> {
                // Reads download once, so a reload that replaces the field in the meantime cannot
                // switch models halfway through.
                DownloadModel current = download;
                int downloadCount;
                if (current != null) {
                    // Work on a copy that only holds the selected items
                    DownloadModel selection = (DownloadModel) CloneUtils.deepClone(current);
                    selection.setDownloadItemModels(list);
                    cachedDownload = selection;
                    downloadCount = cachedDownload != null ? cachedDownload.getDownloadItemModels().size() : 0;
                } else {
                    downloadCount = 0;
                }
                String subTitle = getSelectedCountText(downloadCount);
                getActionModeBuilder().setSubtitle(subTitle);
            };
            TaskExecutors.INSTANCE.execute(() -> currentAdapter.collectSelected(callback));
        };
        // Must exist before loadDownloads, because loadDownloads reads presenter.repository.
        presenter = new HighlightPresenter(this, new ActivityCallback(this));

        // The same three keys are passed on to ShowActivity when an item is opened.
        tagName = getIntent().getStringExtra("SEND_TAG_NAME");
        tagIcon = getIntent().getStringExtra("SEND_TAG_ICON");
        tagId = getIntent().getStringExtra("SEND_TAG_ID");

        usernameView.setText(tagName);
        // Loads the tag icon with an extra transformation, then a circular crop with a 2 dp border
        // in color_red_down1, a gray circle placeholder and a cross-fade.
        if (userIcon != null && !isDestroyed()) {
            AppUtils.with(this)
                    .load(tagIcon)
                    .transform(new Transformation[]{new h.d.a.p.q.c.i_2(),
                            new CropCircleWithBorderTransformation(StringResources.Holder.INSTANCE.dp2px(2.0),
                                    StringResources.Holder.INSTANCE.getColor(R.color.color_red_down1))})
                    .placeholder(StringResources.Holder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(userIcon);
        }

        // Shows the running-download count as a badge, or hides the badge when the count is zero.
        // The grid is redrawn only when the event's download id matches the selection last
        // collected into cachedDownload, so its item states update.
        observeEvent(200, DownloadModel.class, downloadModel -> {
            int downloadingCount = downloadModel.getDownloadingCount();
            if (downloadingCount > 0) {
                showBadge(downloadBadge, downloadingCount, downloadCountLayout);
            }
            else {
                hideBadge(downloadBadge);
            }

            if (cachedDownload != null && cachedDownload.getDownloadId().equals(downloadModel.getDownloadId())
                    && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });

        // Same badge handling as above, but without redrawing the grid.
        observeEvent(201, DownloadModel.class, downloadModel -> {
            int downloadingCount = downloadModel.getDownloadingCount();
            if (downloadingCount > 0) {
                showBadge(downloadBadge, downloadingCount, downloadCountLayout);
            }
            else {
                hideBadge(downloadBadge);
            }
        });

        // The adapter exists before the first load, so setNewData in the callback has a target.
        setupAdapter();
        loadDownloads();

        // The events observed with 402 and 400 always reload from scratch. The 401 handler below
        // reloads only for a non-null, selected user.
        observeEvent(402, LoginUserModel.class, user -> {
            download = null;
            resetList();
            loadDownloads();
        });

        observeEvent(400, LoginUserModel.class, user -> {
            download = null;
            resetList();
            loadDownloads();
        });

        observeEvent(401, LoginUserModel.class, user -> {
            if (user != null && user.isSelected()) {
                download = null;
                resetList();
                loadDownloads();
            }
        });

        try {
            // Without a tag name or id there is nothing to store as a favorite, so the star is
            // hidden.
            if (AppUtils.isEmpty(tagName) || AppUtils.isEmpty(tagId)) {
                favoriteIcon.setVisibility(View.GONE);
            }
            else {
                // The tag starts as false, so a tap before checkFavorite answers treats the tag as
                // not yet a favorite and toggles it on. It also keeps the Boolean cast in the
                // click handler from meeting a null tag.
                favoriteIcon.setTag(false);
                FavoriteTagModel favoriteTagModel = new FavoriteTagModel(true);
                favoriteTagModel.setTagIcon(tagIcon);
                favoriteTagModel.setTagName(tagName);
                favoriteTagModel.setTagId(tagId);
                favoriteIcon.setVisibility(View.VISIBLE);

                // When the tag is already a favorite, addFavorite is called again with the name
                // and icon from this intent. Then the star and the view tag are updated to match.
                FavoriteTagManager.Holder.INSTANCE.checkFavorite(tagId, true, isFav -> {
                    isFavorite = isFav;
                    if (isFavorite) {
                        FavoriteTagManager.Holder.INSTANCE.addFavorite(favoriteTagModel);
                    }
                    favoriteIcon.setImageDrawable(StringResources.Holder.INSTANCE.getDrawable(isFavorite ?
                            R.drawable.icon_vector_star : R.drawable.icon_vector_no_star));
                    favoriteIcon.setTag(isFavorite);
                });

                favoriteIcon.setOnClickListener(view -> {
                    // The toggle reads the view tag, not isFavorite, so the icon's shown state
                    // decides the next state.
                    isFavorite = !((Boolean) favoriteIcon.getTag());
                    if (isFavorite) {
                        FavoriteTagManager.Holder.INSTANCE.addFavorite(favoriteTagModel);
                    }
                    else {
                        FavoriteTagManager.Holder.INSTANCE.removeFavorite(favoriteTagModel);
                    }
                    favoriteIcon.setImageDrawable(StringResources.Holder.INSTANCE.getDrawable(isFavorite ?
                            R.drawable.icon_vector_star : R.drawable.icon_vector_no_star));
                    favoriteIcon.setTag(isFavorite);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies tagId into a local before the task starts, so the task uses the id as it was at call
     * time. Then it runs repository.loadHighlight with 50 and the cache-and-network mode string,
     * passing along the emitter that TaskRunner provides.
     */
    public final void loadDownloads() {
        HighlightRepository repository = presenter.repository;
        String id = tagId;
        TaskRunner.Holder.INSTANCE.run((BackgroundTask) emitter -> repository.loadHighlight(id, 50,
                "SHOW_CACHE_AND_NETWORK_DATA", emitter));
    }

    /**
     * Span count comes from MediaShareHelper, and onConfigurationChanged recomputes it the same
     * way.
     */
    public final void setupAdapter() {
        adapter = new MediaGridAdapter(this);
        adapter.selectionListener = loader;
        tagRecyclerView.setLayoutManager(new GridLayoutManager(this, MediaShareHelper.getSpanCount()));
        tagRecyclerView.setAdapter(adapter);

        // A long press marks the pressed item selected before action mode opens, so that item
        // starts out in the selection.
        adapter.onItemLongClickListener = (clickedAdapter, view, position) -> {
            DownloadObjectModel sampleModel = (DownloadObjectModel) clickedAdapter.getItem(position);
            sampleModel.setSelected(true);
            showDownloadAction();
            return true;
        };

        // The model goes through ShowDataHolder rather than the intent, and only the position and
        // tag extras are put in the intent. Request code 30 is the one onActivityResult checks.
        adapter.onItemClickListener = (clickedAdapter, view, position) -> {
            clickedPosition = position;
            if (download != null) {
                Intent intent = new Intent(this, ShowActivity.class);
                intent.putExtra("SEND_SHOW_POSITION", position);
                ShowDataHolder.Holder.INSTANCE.setDownloadModel(download);

                intent.putExtra("SEND_TAG_ID", tagId);
                intent.putExtra("SEND_TAG_ICON", tagIcon);
                intent.putExtra("SEND_TAG_NAME", tagName);
                intent.putExtra("SEND_TAG_IS_STORIES", true);
                ActivityNavigator.startForResult(this, intent, 30);
            }
        };
    }

    /**
     * Non-empty text is shown as a badge over the grid. An empty string, as passed by
     * showDownloadAction, hides the badge.
     */
    public final void showSubtitle(String subTitle) {
        if (!AppUtils.isEmpty(subTitle)) {
            showTextBadge(contentBadge, subTitle, tagRecyclerView);
        }
        else {
            hideBadge(contentBadge);
        }
    }

    /**
     * Scrolls to the top and creates the adapter only if it is missing. It does not clear items;
     * the next setNewData replaces them.
     */
    public final void resetList() {
        if (tagRecyclerView != null) {
            tagRecyclerView.scrollToPosition(0);
        }
        if (adapter == null) {
            setupAdapter();
        }
    }

    /**
     * Leaves selection mode and undoes showDownloadAction: it shows the fab, turns pull-to-refresh
     * back on, restores the item-count subtitle and hides the action bar. It runs after a download
     * starts, on cancel and on back.
     */
    public void refreshUi() {
        if (downloadFab != null) {
            downloadFab.show();
        }
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
        }
        if (download != null) {
            showSubtitle(download.getDownloadItemModels().size() + " "
                    + StringResources.Holder.INSTANCE.getString(R.string.type_file));
        }
        getActionModeBuilder().hide();
    }

    /**
     * Enters selection mode. The fab is hidden, pull-to-refresh is turned off so a reload cannot
     * replace the list mid-selection, and the count badge is hidden.
     */
    public void showDownloadAction() {
        if (downloadFab != null) {
            downloadFab.hide();
        }
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(false);
        }
        showSubtitle("");
        ActionModeController.ActionModeBuilder builder = getActionModeBuilder();
        builder.show();
        builder.addAction(R.drawable.icon_vector_download_black,
                R.string.download, R.color.color_white_invariant,
                R.color.color_white_invariant,
                R.drawable.moire_round_bg_appprimary_appprimary_up1,
                view -> {
                    // With permission granted, cachedDownload goes to DownloadManager. An
                    // exception there is only printed, and the UI still returns to normal. If a
                    // rationale is due, a dialog explains it. Otherwise the system request is made
                    // with code 7, which onRequestPermissionsResult handles.
                    if (PermissionUtils.hasSelfPermissions(this, PermissionsHelper.PERMISSIONS)) {
                        try {
                            DownloadManager.Holder.INSTANCE.startDownload(cachedDownload, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        refreshUi();
                    }
                    else if (PermissionUtils.shouldShowRequestPermissionRationale(this, PermissionsHelper.PERMISSIONS)) {
                        showPermissionRationale(new PermissionsHelper.DownloadRequest(this, null));
                    }
                    else {
                        ActivityCompat.requestPermissions(this, PermissionsHelper.PERMISSIONS, 7);
                    }
                });
    }

    @Override
    public void onActionModeCancel() {
        refreshUi();
    }

    @Override
    public void onSelectModeChanged(boolean shouldEnable) {
        if (adapter != null) {
            adapter.setSelectMode(shouldEnable);
        }
    }

    @Override
    public void onSelectAllChanged(boolean enable) {
        // Turning select-all on or off recalculates the selection and redraws the grid.
        if (adapter != null) {
            // The flag is set before notifyDataSetChanged, so the rebound cells see the new value.
            adapter.selectAll = enable;

            adapter.notifyDataSetChanged();
        }
        if (loader != null) {
            loader.onSelectionChanged();
        }
    }

    /**
     * Static, so ActivityCallback can call it with the instance it got from its weak reference.
     * Codes 999 and 510 scroll to the top and show the empty or the unavailable view. Every other
     * code stops the spinner and lets AppUtils.handleError update the state view.
     */
    public static void handleLoadError(HeiglightsContentActivity activity, int errorCode, String error) {
        switch (errorCode) {
            case 999:
                activity.resetList();
                activity.swipeRefresh.setRefreshing(false);
                activity.contentStateView.showEmpty();
                break;
            case 510:
                activity.resetList();
                activity.swipeRefresh.setRefreshing(false);
                activity.contentStateView.showUnavailable();
                break;
            default:
                activity.swipeRefresh.setRefreshing(false);
                AppUtils.handleError(errorCode, error,
                        activity.contentStateView);
        }
    }

    @Override
    public void initTheme() {
        // Devices on API 22 or lower get ShowThemeIn_API22. Newer ones keep the theme from the
        // manifest.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 7 matches the request made in showDownloadAction. When permission is granted, the
        // same download path runs. When it is denied and no rationale may be shown, the denied
        // dialog appears. A denial that still allows a rationale does nothing.
        switch (requestCode) {
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    try {
                        DownloadManager.Holder.INSTANCE.startDownload(cachedDownload, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refreshUi();
                }
                else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, PermissionsHelper.PERMISSIONS)) {
                    showPermissionDeniedDialog();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While action mode is showing, back leaves selection mode and the key is consumed instead
        // of closing the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getActionModeBuilder().isShowing()) {
            refreshUi();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tagRecyclerView != null) {
            // A new GridLayoutManager picks up the span count for the new configuration.
            tagRecyclerView.setLayoutManager(new GridLayoutManager(this, MediaShareHelper.getSpanCount()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 30 comes from the item click in setupAdapter. Only the opened cell is redrawn, and
        // resultCode is not checked.
        if (requestCode == 30 && adapter != null && clickedPosition != -1) {
            adapter.notifyItemChanged(clickedPosition);
        }
    }
}
