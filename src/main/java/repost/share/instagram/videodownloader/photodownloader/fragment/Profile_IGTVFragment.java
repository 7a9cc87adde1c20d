/*
 * Shows one user's IGTV items in a paged grid inside UserProfileActivity. initListener reads the
 * target user from the fragment arguments, creates the presenter whose IgtvCallback reaches the
 * fragment through a weak reference, and builds the grid. loadIgtv then fetches a page for userId
 * starting at maxId. onIgtvPageLoaded accepts only replies whose maxId matches the current one,
 * clearing the grid for the first page and appending later ones. onLoadMore advances maxId from
 * the stored page's paging info.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.V2_ProfileIGTVItemModel;
import com.android.model.instagram.V2_ProfileIGTVPageModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.download.ui2.IgtvItemProvider;
import app.feed.listener.IgtvListener;
import app.task.FetchFeedPageTask;
import app.task.launcher.SuggestLauncher;
import app.listeners2.IgtvItemClickListener;
import app.listeners2.IgtvItemLongClickListener;
import app.listeners2.IgtvOptionsClickListener;
import app.listeners2.IgtvProfileClickListener;
import app.listeners2.IgtvProfileItemUpdateConsumer;
import app.listeners2.IgtvProfileRefreshConsumer;
import app.listeners2.IgtvProfileResetCallback;
import app.listeners2.IgtvProfileSelectionConsumer;
import app.listeners2.IgtvRefreshListener;
import app.listeners2.IgtvUserChangeObserver;
import app.listeners2.IgtvUserConsumer;
import app.download.util.SessionManager;
import app.download.util.InstagramHelper;

import app.common.util.AppHelper;
import app.ui.status.StatusLayoutManager;

import app.util.ErrorTexts;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class Profile_IGTVFragment extends MyBaseFragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener {
  public static final int initialPage = 0;
  public RelativeLayout contentLayout;
  public RecyclerView igtvList;
  public MySwipeRefreshLayout refreshLayout;

  public StatusLayoutManager emptyStateView;
  public SuggestLauncher igtvPresenter;
  public IgtvItemProvider igtvAdapter;
  /**
   * Paging key, where empty means the first page. resetList sets it to "", onLoadMore copies the
   * next one from pageModel, and replies are matched against it with equals, so it must not be
   * null.
   */
  public String maxId = "";
  public String username;
  public String userName;
  public String userIconUrl;
  public String userId;
  /**
   * Row redrawn by onActivityResult for request 30; -1 skips the redraw.
   */
  public int pendingPosition = -1;
  public V2_ProfileIGTVPageModel pageModel;
  public UserProfileActivity profileActivity;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_common_no_round;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    this.profileActivity = (UserProfileActivity) getActivity();
    contentLayout = (RelativeLayout) findView(R.id.rl_content);
    igtvList = (RecyclerView) findView(R.id.rv_content);
    refreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);
    StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
    builder.useWhiteLayouts();
    builder.container = contentLayout;
    builder.adapter = new IgtvProfileResetCallback(this);
    emptyStateView = builder.build();
  }

  @Override
  public void initListener(Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    // Without arguments all four user fields stay null, and loadIgtv would then pass a null
    // userId.
    if(bundle != null) {
      this.userId = bundle.getString("SEND_USER_ID");
      this.userIconUrl = bundle.getString("SEND_USER_ICON_URL");
      this.userName = bundle.getString("SEND_USER_NAME");
      this.username = bundle.getString("SEND_USER_USERNAME");
    }
    // igtvPresenter must exist before loadIgtv runs, because loadIgtv reads its session without a
    // null check.
    this.igtvPresenter = new SuggestLauncher(getActivity(), new IgtvCallback(this));
    setupRecyclerView();

    subscribeString(701, new IgtvProfileRefreshConsumer(this));
    subscribeData(402, LoginUserModel.class, new IgtvUserChangeObserver(this));
    subscribeData(400, LoginUserModel.class, new IgtvUserConsumer(this));
    subscribeData(401, LoginUserModel.class, new IgtvProfileSelectionConsumer(this));
    subscribeData(200, DownloadModel.class, new IgtvProfileItemUpdateConsumer(this));
  }

  @Override
  public void onLazyLoaded(Bundle savedInstanceState) {
    refreshLayout.setOnRefreshListener(new IgtvRefreshListener(this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 30 && igtvAdapter != null && pendingPosition != -1) {
      igtvAdapter.notifyItemChanged(pendingPosition);
    }
  }

  public final void loadIgtv() {
    SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchFeedPageTask(this.igtvPresenter.session, this.maxId, this.userId, 12));
  }

  public final void setupRecyclerView() {
    igtvAdapter = new IgtvItemProvider(getActivity());
    igtvAdapter.setLoadMoreEnabled(true);
    igtvAdapter.setLoadMoreView(this);
    // The span count comes from InstagramHelper.getGridSpanL and is read again in
    // onConfigurationChanged.
    igtvList.setLayoutManager(new GridLayoutManager(getActivity(), InstagramHelper.getGridSpanL()));
    igtvList.setAdapter(igtvAdapter);
    igtvAdapter.setOnItemLongClickListener(new IgtvItemLongClickListener(this));
    igtvAdapter.setOnItemClickListener(new IgtvItemClickListener(this));
  }

  public final void resetList() {
    // The adapter's items are kept here. They are cleared only when the next first-page reply
    // reaches onIgtvPageLoaded.
    maxId = "";
    if (igtvList != null)
      igtvList.scrollToPosition(0);
    if (igtvAdapter == null) {
      setupRecyclerView();
    }
  }

  /**
   * Presenter callback holding the fragment weakly; every method returns early once the fragment
   * is gone.
   */
  public static class IgtvCallback implements IgtvListener {
    public WeakReference<Profile_IGTVFragment> fragmentRef;

    public IgtvCallback(Profile_IGTVFragment fragment) {
      fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
      Profile_IGTVFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      switch (errorCode) {
        case 999:
          fragment.resetList();
          fragment.refreshLayout.setRefreshing(false);
          // For 999 the generic error text is shown first. When the message equals the with-cookie
          // text, the retry variant is set afterwards and is the last state applied.
          fragment.emptyStateView.showCustomText(ErrorTexts.getErrorTitle(), errorMsg, new IgtvOptionsClickListener(fragment));
          if (!AppHelper.isBlank(errorMsg) && errorMsg.equals(ErrorTexts.getWithCookieText())) {
            fragment.emptyStateView.showCustomTextWithRetry(ErrorTexts.getHintTitle(), errorMsg, new IgtvProfileClickListener(fragment));
          }
          break;
        case 530:
          fragment.igtvAdapter.disableLoadMore();
          break;

        case 520:
          fragment.igtvAdapter.loadMoreFail();
          break;
        case 510:
          fragment.resetList();
          fragment.refreshLayout.setRefreshing(false);
          // An empty result also clears badge 1 on the activity's bottom bar, the same slot
          // onIgtvPageLoaded sets to -1.
          fragment.profileActivity.bottomNavigationBar.hideBadge(1);
          fragment.emptyStateView.showEmpty();
          break;

        default:
          fragment.refreshLayout.setRefreshing(false);
          AppHelper.handleErrorCode(errorCode, errorMsg, fragment.emptyStateView);
          break;

      }

    }

    @Override
    public void onIgtvPageLoaded(V2_ProfileIGTVPageModel pageModel, String maxId, boolean fromCache) {
      Profile_IGTVFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      // Example: after resetList, maxId is "". A reply for "" clears the grid and adds its items,
      // while a late reply for an older maxId "X" fails the equals check and is ignored.
      if (fragment.maxId.equals(maxId)) {
        fragment.pageModel = pageModel;
        List<V2_ProfileIGTVItemModel> itemList = pageModel.getItems();
        fragment.igtvList.setVisibility(View.VISIBLE);
        fragment.emptyStateView.showContent();
        if (AppHelper.isBlank(maxId)) {
          fragment.igtvAdapter.getData().clear();
        }
        fragment.profileActivity.bottomNavigationBar.setBadgeCount(1, -1L);
        fragment.igtvAdapter.addData(itemList);
        // Marks the current load-more as finished so the adapter can request the next page.
        fragment.igtvAdapter.loadMoreComplete();
        // The refresh indicator stays on for a cached page (fromCache) and stops for the network
        // reply.
        if (fromCache) {
          fragment.refreshLayout.setRefreshing(true);
        } else {
          fragment.refreshLayout.setRefreshing(false);
        }
      }
    }

    @Override
    public void onStart() {
      Profile_IGTVFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      // The loading state appears only while no page has been stored.
      if (!fragment.refreshLayout.isRefreshing() && fragment.pageModel == null) {
        fragment.emptyStateView.showLoading();
      }
    }
  }

  @Override
  public void onLoadMore() {
    // Load-more is skipped while refreshing, and a cached first page leaves the indicator on, so
    // paging waits for the network reply. Example: isMoreAvailable false disables load-more;
    // otherwise maxId takes the page's max id and loadIgtv fetches it.
    if (this.pageModel != null && !refreshLayout.isRefreshing()) {
      V2_ProfileIGTVPageModel.PagingInfoBean pagingInfoBean = this.pageModel.getPagingInfo();
      if (!pagingInfoBean.isMoreAvailable()) {
        igtvAdapter.disableLoadMore();
      } else {
        maxId = pagingInfoBean.getMaxId();
        loadIgtv();
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (igtvList != null) {
      // Recreates the grid layout manager so the span count is recomputed for the new
      // configuration.
      igtvList.setLayoutManager(new GridLayoutManager(getActivity(), InstagramHelper.getGridSpanL()));
    }
  }

  @Override
  public boolean isFavoriteTag() {
    return true;
  }
}
