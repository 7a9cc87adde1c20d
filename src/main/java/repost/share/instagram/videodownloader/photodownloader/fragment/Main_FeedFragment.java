/*
 * Shows the logged-in feed as a paged vertical list, with a horizontal story-tag strip above it.
 * initListener builds two presenters whose callbacks (FeedCallback and StoryTagCallback) reach
 * back into the fragment through weak references, then sets up the list and starts the first load.
 * onLazyLoaded then wires the toolbar, swipe and button actions. Paging is driven by endCursor:
 * refresh clears it and feedModel, onLoadMore copies the next cursor from the stored page,
 * loadFeed forwards it, and onFeedLoaded accepts only the reply whose cursor matches. Download,
 * login, save-type and flag events arrive through the subscriptions registered in initListener.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;
import com.android.model.SavetypeModel;
import com.android.model.instagram.FeedModel;
import com.android.model.instagram.V2_FeedStoryTagModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.ui.action.FragmentDismissListener;
import app.ui.action.FragmentResetDismissListener;
import app.download.ui2.DownloadFeedAdapter;
import app.download.ui2.StoryTagAdapter;
import app.ads.AdFreeTimer;
import app.ads.InterstitialManager;
import app.listener2.FeedListener;
import app.download.task4.FetchFeedItemsTask;
import app.link.LinkHandler;
import app.feed.listener.FeedTagListener;
import app.task.FetchTrayTask;
import app.task.launcher.SuggestLauncher;
import app.config2.DefaultsHolder;
import app.listeners2.FeedDownloadCountObserver;
import app.listeners2.FeedDownloadObserver;
import app.listeners2.FeedFlagListener;
import app.listeners2.FeedInstagramClickListener;
import app.listeners2.FeedLoadTask;
import app.listeners2.FeedLoginRefreshConsumer;
import app.listeners2.FeedLoginSyncConsumer;
import app.listeners2.FeedPageChangeListener;
import app.listeners2.FeedPickClickListener;
import app.listeners2.FeedRefreshClickListener;
import app.listeners2.FeedScrollTopClickListener;
import app.listeners2.FeedSearchTextListener;
import app.listeners2.FeedUserConsumer;
import app.listeners2.MainFeedClickListener;
import app.listeners2.MainFeedSavetypeConsumer;
import app.listeners2.OpenInstagramClickListener;
import app.listeners2.OpenSearchClickListener;
import app.listeners2.ReelMediaComparator;
import app.download.manager.AppFlags;
import app.download.util.SessionManager;
import app.download.util.DownloadHelper;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.thread.ThreadPoolManager;
import app.ui.dialog.TipsDialog;
import app.ui.status.StatusLayoutManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class Main_FeedFragment extends MyBaseFragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

  /**
   * Key under which updateDownloadCount shows or hides the badge on downloadCountLayout.
   */
  public static final MyBaseFragment.BadgeKey feedBadgeTag = new MyBaseFragment.BadgeKey("FEED_BADGE_DONWLOAD");

  public AppBarLayout appBarLayout;
  public FloatingActionButton addLinkFab;
  public ImageView browserIcon;
  public RelativeLayout contentLayout;
  public RelativeLayout downloadCountLayout;
  public FeedModel feedModel;
  public LinkHandler feedPresenter;
  public TextView adFreeText;
  public ImageView menuIcon;
  public MySwipeRefreshLayout refreshLayout;
  public ImageView searchIcon;
  public RecyclerView feedList;
  public TextView titleText;
  public RelativeLayout rollTitleLayout;
  public RecyclerView storyTagList;

  public MainActivity mainActivity;
  public StoryTagAdapter storyTagAdapter;
  public boolean downloadCoverImage;
  public DownloadFeedAdapter feedAdapter;
  /**
   * The empty string marks the first page. refresh and resetList set it to "", onLoadMore replaces
   * it with the next cursor from the stored page, and onFeedLoaded compares replies against it
   * with equals, so it must never be null.
   */
  public String endCursor = "";
  public StatusLayoutManager emptyStateView;
  public String saveType;
  public SuggestLauncher storyTagPresenter;

  public boolean isActive = true;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_main_feed;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    mainActivity = (MainActivity) getActivity();
    contentLayout = (RelativeLayout) findView(R.id.rl_content);
    feedList = (RecyclerView) findView(R.id.rv_feed);
    refreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_feed);
    appBarLayout = (AppBarLayout) findView(R.id.abl_feed);
    menuIcon = (ImageView) findView(R.id.iv_menu);
    downloadCountLayout = (RelativeLayout) findView(R.id.rl_download_count);
    searchIcon = (ImageView) findView(R.id.iv_search);
    browserIcon = (ImageView) findView(R.id.iv_browser);
    storyTagList = (RecyclerView) findView(R.id.rv_stories_tag);
    addLinkFab = (FloatingActionButton) findView(R.id.fab_add_link);
    adFreeText = (TextView) findView(R.id.tv_ad_free);
    titleText = (TextView) findView(R.id.tv_title);
    rollTitleLayout = (RelativeLayout) findView(R.id.rl_roll_title);
    StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
    builder.useWhiteLayouts();
    builder.container = contentLayout;
    builder.setOtherLayoutId(R.layout.view_content_state_empty_white);
    // The empty-state view's retry action runs refresh. The other layout set above is what case
    // 999 of FeedCallback shows through showOther.
    builder.adapter = this::refresh;
    emptyStateView = builder.build();
  }

  @Override
  public void initListener(Bundle savedInstanceState) {
    // Both presenters must exist before loadFeed runs, because loadFeed skips each fetch whose
    // presenter is null.
    feedPresenter = new LinkHandler(getActivity(), new FeedCallback(this));
    storyTagPresenter = new SuggestLauncher(getActivity(), new StoryTagCallback(this));
    PrefsStore prefs = PrefsStore.Holder.INSTANCE;
    saveType = prefs.getString("SAVE_TYPE", DefaultsHolder.defaultName);
    downloadCoverImage = prefs.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false);
    // The adapter is built before the first load so feedAdapter exists when presenter callbacks
    // arrive; cases 530 and 520 of FeedCallback call it without a null check.
    setupRecyclerView();
    loadFeed();
    DownloadHelper.DownloadHelperHolder.instance.queryUnfinishedDownloads(new FeedPageChangeListener(this));

    // Registers one consumer per numeric key, each typed to the payload class passed with it.
    subscribeData(200, DownloadModel.class, new FeedDownloadObserver(this));
    subscribeData(201, DownloadModel.class, new FeedDownloadCountObserver(this));

    subscribeData(402, LoginUserModel.class, new FeedLoginRefreshConsumer(this));
    subscribeData(400, LoginUserModel.class, new FeedLoginSyncConsumer(this));
    subscribeData(401, LoginUserModel.class, new FeedUserConsumer(this));

    subscribeData(801, SavetypeModel.class, new MainFeedSavetypeConsumer(this));
    subscribeData(802, Boolean.class, new FeedFlagListener(this));
  }

  @Override
  public void onLazyLoaded(Bundle savedInstanceState) {
    // Handlers are attached here rather than in initData. The swipe gesture calls refresh
    // directly, and the other views delegate to listener objects that hold this fragment.
    menuIcon.setOnClickListener(new FeedRefreshClickListener(this));
    downloadCountLayout.setOnClickListener(new FeedPickClickListener(this));
    browserIcon.setOnClickListener(new FeedInstagramClickListener(this));
    searchIcon.setOnClickListener(new OpenSearchClickListener(this));
    refreshLayout.setOnRefreshListener(this::refresh);
    addLinkFab.setOnClickListener(new MainFeedClickListener(this));
    rollTitleLayout.setOnClickListener(new FeedScrollTopClickListener(this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 30 redraws only the row at feedAdapter.lastPosition, and is skipped when that is -1.
    // Request 64 reloads the whole feed through refresh. Other codes are ignored.
    if (requestCode == 30) {
      if (feedAdapter != null && feedAdapter.lastPosition != -1) {
        feedAdapter.notifyItemChanged(feedAdapter.lastPosition);
      }
    } else if (requestCode == 64) {
      this.refresh();
    }
  }

  public final void loadFeed() {
    if (this.feedPresenter != null) {
      // The feed fetch runs on every call with the current endCursor. It is passed as a task to
      // SessionManager's fetchCookies rather than started here.
      SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchFeedItemsTask(this.feedPresenter.webClient, this.endCursor, 20));
    }
    // Story tags are only fetched for the first page
    if (AppHelper.isBlank(endCursor) || this.feedModel == null) {
      // feedModel being null also covers a refresh: refresh nulls it, so tags are requested again
      // along with the first page.
      if (this.storyTagPresenter != null)
        SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchTrayTask(this.storyTagPresenter.session));
    }
  }

  public final void setupRecyclerView() {
    feedAdapter = new DownloadFeedAdapter(getActivity());
    com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = feedAdapter.getLoadMoreModule();
    if (loadMoreModule != null) {
      // Load-more fires when the list scrolls within 10 items of its end. If the module is null,
      // the library default stays.
      loadMoreModule.setPreLoadNumber(10);
    }
    feedAdapter.setLoadMoreEnabled(true);
    // This fragment is registered as the load-more listener, so onLoadMore below is what the
    // adapter calls.
    feedAdapter.setLoadMoreView(this);
    feedList.setLayoutManager(new LinearLayoutManager(getActivity()));
    feedList.setAdapter(feedAdapter);
  }

  public void reloadIfEmpty() {
    // This acts only when the adapter holds at least one item: it then preloads an interstitial
    // and a native ad. An empty or missing list does nothing.
    if (feedAdapter != null && feedAdapter.getData() != null && feedAdapter.getData().size() > 0) {
      InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
      initNativeAd();
    }
  }

  public final void refresh() {
    try {
      // Clearing feedModel first matters. loadFeed then also fetches story tags, and
      // FeedCallback.onStart shows the loading state because no page is stored. Any exception is
      // shown as a toast instead of propagating.
      feedModel = null;
      resetList();
      loadFeed();
    } catch (Exception e) {
      AppHelper.showToast(e.getMessage());
    }
  }

  public final void resetList() {
    // The adapter's items are not cleared here. The cursor returns to the first page, the list
    // scrolls to the top and the app bar expands, and the adapter is built only if none exists.
    endCursor = "";
    if (feedList != null)
      feedList.scrollToPosition(0);
    if (appBarLayout != null)
      appBarLayout.setExpanded(true);
    if (feedAdapter == null) {
      setupRecyclerView();
    }
  }

  /**
   * Presenter callback that holds the fragment weakly, so the presenter does not keep it alive.
   * Every method returns early once the fragment is gone.
   */
  public static class FeedCallback implements FeedListener {
    public WeakReference<Main_FeedFragment> fragmentRef;

    public FeedCallback(Main_FeedFragment fragment) {
      fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
      Main_FeedFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      // default sits before case 510, but Java matches cases by value. Code 510 still reaches its
      // own branch, and default takes only codes not listed.
      switch (errorCode) {
        case 999:
          fragment.resetList();
          fragment.refreshLayout.setRefreshing(false);
          fragment.emptyStateView.showOther();
          break;

        case 530:
          fragment.feedAdapter.disableLoadMore();
          break;

        case 520:
          fragment.feedAdapter.loadMoreFail();
          break;

        case 10001:
          fragment.refreshLayout.setRefreshing(false);
          if (fragment.browserIcon != null)
            fragment.browserIcon.setVisibility(View.GONE);
          try {
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            // The account-expired dialog is built once and kept in loadingHelper. Repeated 10001
            // errors reuse it, and it is shown only when it is not already showing and the
            // activity is alive.
            if (fragment.loadingHelper == null && ActivityUtils.isActivityAlive(activity)) {
              fragment.loadingHelper = new TipsDialog(activity);
              fragment.loadingHelper.setTitle(R.string.account_expired);
              fragment.loadingHelper.setDescriptionRes(R.string.account_expired_desc);
              fragment.loadingHelper.setOkButton(R.string.relogin, new FragmentResetDismissListener(fragment));
              fragment.loadingHelper.setCancelButton(android.R.string.cancel, new FragmentDismissListener(fragment));
            }
            if (!fragment.loadingHelper.isShowing() && ActivityUtils.isActivityAlive(activity))
              fragment.loadingHelper.show();
          } catch (Exception e) {
            e.printStackTrace();
          }

          break;

        default:
          fragment.refreshLayout.setRefreshing(false);
          AppHelper.handleErrorCode(errorCode, errorMsg, fragment.emptyStateView);
          break;

        case 510:
          fragment.resetList();
          fragment.refreshLayout.setRefreshing(false);

          String message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.data_empty);
          // An empty result resets the list and shows a get_content status whose action runs
          // OpenInstagramClickListener for this fragment.
          fragment.emptyStateView.showStatusById(R.string.get_content, message, new OpenInstagramClickListener(fragment));
          break;

      }

    }

    @Override
    public void onFeedLoaded(FeedModel feed, String endCursor, boolean fromCache) {
      Main_FeedFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      // Keeps only the response for the cursor currently requested, so pages that arrive after a
      // fromCache cannot mix with the new list.
      if (fragment.endCursor.equals(endCursor)) {
        // Example: a load-more asked for cursor "A", then refresh set endCursor to "". When the
        // "A" reply arrives, "".equals("A") is false, so it is dropped. A matching page is stored
        // before FeedLoadTask runs on the shared fixed pool, so onLoadMore reads this page's
        // paging info.
        fragment.feedModel = feed;
        ThreadPoolManager.ThreadPoolHolder.instance.fixedPool.execute(new FeedLoadTask(fragment, feed, endCursor, fromCache));
      }
    }

    @Override
    public void onStart() {
      Main_FeedFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      // The loading state appears only while no feed page has been stored.
      if (!fragment.refreshLayout.isRefreshing() && fragment.feedModel == null) {
        fragment.emptyStateView.showLoading();
      }
    }
  }

  @Override
  public void onLoadMore() {
    // With no stored page there is no cursor to continue from, so nothing happens. Example:
    // hasNextPage false disables load-more. hasNextPage true with cursor "B" sets endCursor to
    // "B", and loadFeed asks for the page whose reply must carry "B" to be accepted.
    if (this.feedModel != null) {
      FeedModel.DataEntity.UserEntity.EdgeWebFeedTimelineEntity.PageInfoEntity pageInfo = this.feedModel.getData().getUser().getEdgeWebFeedTimeline().getPageInfo();
      if (!pageInfo.isHasNextPage()) {
        feedAdapter.disableLoadMore();
      } else {
        endCursor = pageInfo.getEndCursor();
        loadFeed();
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (this.feedAdapter != null) {
      // Every adapter item is cast to DownloadModel, so the adapter must hold only DownloadModel
      // items. Each item resets its row count before the full redraw.
      for (Object download : this.feedAdapter.getData()) {
        ((DownloadModel) download).resetViewRowCount();
      }
      this.feedAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Receives story-tray results. onStart does nothing, so the strip shows no loading state, and
   * any error hides and empties it through clearStoryTags.
   */
  public static class StoryTagCallback implements FeedTagListener {
    public WeakReference<Main_FeedFragment> fragmentRef;

    public StoryTagCallback(Main_FeedFragment fragment) {
      fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
      Main_FeedFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.clearStoryTags();
    }

    @Override
    public void onFeedTagLoaded(V2_FeedStoryTagModel feedTag, boolean fromCache) {
      Main_FeedFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.storyTagList.setVisibility(View.VISIBLE);
      // The adapter and horizontal layout are created on the first result only; later results
      // reuse them.
      if (fragment.storyTagAdapter == null) {
        fragment.storyTagAdapter = new StoryTagAdapter(fragment.getActivity());
        fragment.storyTagList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.HORIZONTAL, false));
        fragment.storyTagList.setAdapter(fragment.storyTagAdapter);
      }
      List list = feedTag.getTray();
      // Sorts the tray list in place with ReelMediaComparator. The adapter's items are then
      // replaced rather than appended, so each load shows only the latest tray.
      Collections.sort(list, ReelMediaComparator.INSTANCE);
      fragment.storyTagAdapter.getData().clear();
      fragment.storyTagAdapter.addData(list);
    }
  }

  public final void updateDownloadCount(int downloadCount) {
    // A positive count shows that number. Zero or less shows a badge of -1 when AppFlags.enabled
    // is set and hides the badge otherwise. Example: 3 gives a badge of 3, and 0 with the flag off
    // hides it.
    if (downloadCount > 0) {
      showBadge(feedBadgeTag, downloadCount, downloadCountLayout);
    } else {
      if (AppFlags.enabled) {
        showBadge(feedBadgeTag, -1L, downloadCountLayout);
      } else {
        hideBadge(feedBadgeTag);
      }
    }
  }

  public final void clearStoryTags() {
    if (storyTagList != null) {
      storyTagList.setVisibility(View.GONE);
    }
    try {
      // The adapter is read back from the view and cast. Before the first tray result it is null,
      // so only the visibility change applies.
      StoryTagAdapter storyListAdapter = (StoryTagAdapter) storyTagList.getAdapter();
      if (storyListAdapter != null) {
        storyListAdapter.getData().clear();
        storyListAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, so the ad preloading in reloadIfEmpty repeats each time the
    // fragment resumes with items in the list.
    AdFreeTimer.AdFreeTimerHolder.instance.startTicking(new FeedSearchTextListener(this));
    reloadIfEmpty();
  }
}
