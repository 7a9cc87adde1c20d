/*
 * Shows the posts of one hashtag as a paged grid. initData reads the tag name, icon and id from
 * the launching intent, builds a LinkHandler around a TagContentCallback, then calls
 * requestContent, which hands a FetchTagFeedTask for the current endCursor and a page size of 12
 * to the session manager. Replies come back through TagContentCallback, which stores the newest
 * TagContentModel, refreshes the header and post-count badge, appends the edges to the adapter and
 * sets the spinner. onLoadMore advances endCursor from that model's page info and requests again.
 * The tag fields, endCursor and contentModel are shared by the activity and the callback.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.FavoriteTagModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.TagContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.ui.GlideRequest;
import app.ui.GlideRequests;
import app.ui.util.ResourceHelper;
import app.util.ErrorTexts;
import app.layout.ScaledSize;
import app.ui.status.StatusLayoutManager;
import app.common.util.AppHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import app.ui.action.HomeActivity;
import app.listeners.TagDownloadClickListener;
import app.listeners.TagBackClickListener;
import app.listeners.TagContentResultConsumer;
import app.listeners.TagContentItemClickListener;
import app.listeners.TagContentCountListener;
import app.listeners.TagContentLoginListener;
import app.listeners.TagContentItemLongClickListener;
import app.listeners.TagContentLoginConsumer;
import app.listeners.TagStarToggleListener;
import app.listeners.TagContentUnfinishedCountListener;
import app.listeners.TagContentShareClickListener;
import app.listeners.TagFavoriteClickListener;
import app.listeners.TagContentClickListener;
import app.listeners.TagDownloadCallback;
import app.listeners.TagDialogClickListener;
import app.listeners.TagRefreshListener;
import app.download.manager.AppFlags;
import app.download.ui2.PostListAdapter;
import app.download.task4.DownloadFeedPresenter;
import app.download.task4.FetchTagFeedTask;
import app.link.LinkHandler;
import app.listener2.TagContentListener;
import app.download.util.SessionManager;
import app.download.util.FavoriteController;
import app.download.util.DownloadHelper;
import app.download.util.SaveTipsHelper;
import app.download.util.InstagramHelper;
import app.ads.InterstitialManager;

public class TagContentActivity extends HomeActivity implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

	/**
	 * Badge keys: showDownloadBadge puts BADGE_CONTENT on downloadCountLayout, and
	 * onTagContentLoaded puts BADGE_COUNT over the grid.
	 */
	public static final HomeActivity.BadgeParams BADGE_CONTENT = new HomeActivity.BadgeParams("TAGCONTENT_BADGE_CONTENT");
	public static final HomeActivity.BadgeParams BADGE_COUNT = new HomeActivity.BadgeParams("TAGCONTENT_BADGE_CONTETN", Gravity.TOP | Gravity.START,
			10, 10);

	public ImageView backButton;
	public ImageView userIcon;
	public TextView usernameView;
	public MySwipeRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	public RelativeLayout downloadCountLayout;
	public RelativeLayout tagContentLayout;
	public StatusLayoutManager pageState;

	public PostListAdapter adapter;
	public TagContentModel contentModel;
	public LinkHandler presenter;
	public ImageView favButton;
	public volatile boolean loading;
	/**
	 * Cursor of the page being requested, where empty means the first page. onTagContentLoaded
	 * drops any reply whose cursor differs from it. A reply that carries an empty cursor clears
	 * the adapter before adding.
	 */
	public String endCursor = "";
	/**
	 * Filled from the intent, then overwritten from each loaded reply. setupFavorite hides the
	 * favorite and download controls while the name or the id is blank.
	 */
	public volatile String tagName = "", tagId = "", tagIcon = "";
	/**
	 * Row to redraw in onActivityResult; -1 means none.
	 */
	public int changedPosition = -1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_tag_content;
	}

	@Override
	public void applyTheme() {
		// API 22 and below get their own theme; newer versions keep the default.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			setTheme(R.style.ShowThemeIn_API22);
		}
	}

	@Override public void initView(Bundle state) {
		setupWindow();
		backButton = (ImageView) findViewById(R.id.iv_back);
		userIcon = (ImageView) findViewById(R.id.iv_user_icon);
		usernameView = (TextView) findViewById(R.id.tv_username);
		downloadCountLayout = (RelativeLayout) findViewById(R.id.rl_download_count);
		refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.wrl_tag_content);
		tagContentLayout = (RelativeLayout) findViewById(R.id.rl_tag_content);
		recyclerView = (RecyclerView) findViewById(R.id.rv_tag_content);
		favButton = (ImageView) findViewById(R.id.iv_fav_tag);
		// The status layout swaps tagContentLayout between the loading, empty, error and content
		// pages that the callback asks for.
		StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(this);
		builder.useWhiteLayouts();
		builder.container = tagContentLayout;
		builder.adapter = new app.listeners.TagContentCallback(this);
		pageState = builder.build();
	}

	@Override public void initData(Bundle state) {
		usernameView.setText(tagName);
		// presenter must exist before requestContent, which reads its webClient.
		presenter = new LinkHandler(this, new TagContentCallback(this));
		tagName = getIntent().getStringExtra("SEND_TAG_NAME");
		tagIcon = getIntent().getStringExtra("SEND_TAG_ICON");
		tagId = getIntent().getStringExtra("SEND_TAG_ID");
		usernameView.setText(tagName);

		// A non-blank icon URL is loaded, otherwise the bundled tag vector. Both go through
		// CenterCrop and ScaledSize, with a gray circle placeholder and a cross-fade.
		if (userIcon != null && !isDestroyed()) {
			if (!AppHelper.isBlank(tagIcon)) {
				GlideRequest<Drawable> request = AppHelper.getGlideRequests(this).loadString(tagIcon).transforms(new CenterCrop(),
						new ScaledSize(1, R.color.color_gray_light)).placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light));
				request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
				request.into(userIcon);
			} else {
				GlideRequests requests = AppHelper.getGlideRequests(this);
				ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
				GlideRequest<Drawable> request = requests.loadDrawable(resources.getDrawable(R.drawable.icon_vector_tag_black)).transforms(new CenterCrop(),
						new ScaledSize(1, R.color.color_gray_light)).placeholder(resources.getDrawable(R.drawable.bg_circle_gray_light));
				request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
				request.into(userIcon);
			}
		}
		// Download events 201 and 200 and login events 400 to 402 are routed to listener objects
		// that hold this activity.
		registerEvent(201, DownloadModel.class, new TagDownloadCallback(this));
		registerEvent(200, DownloadModel.class, new TagContentCountListener(this));

		// Must run before requestContent, because every callback path touches activity.adapter
		// (addData, loadMoreFail, disableLoadMore).
		setupRecyclerView();

		requestContent();

		registerEvent(402, LoginUserModel.class, new TagContentLoginListener(this));
		registerEvent(400, LoginUserModel.class, new TagContentResultConsumer(this));
		registerEvent(401, LoginUserModel.class, new TagContentLoginConsumer(this));

		setupFavorite();
	}

	/**
	 * Holds the activity weakly, so a pending request does not keep a closed screen alive. Each
	 * method does nothing once the activity is gone or destroyed.
	 */
	public static class TagContentCallback implements TagContentListener {
		public WeakReference<TagContentActivity> activityRef;

		public TagContentCallback(TagContentActivity activity) {
			this.activityRef = new WeakReference<TagContentActivity>(activity);
		}

		@Override public void showError(int code, String errorMsg) {
			final TagContentActivity activity = activityRef.get();
			if (activity != null && !activity.isDestroyed()) {
				switch (code) {
					// Codes 510 and 999 both clear the cursor and stop the spinner. 510 shows the
					// empty state, and 999 shows errorMsg with a click handler.
					case 510:
						activity.resetList();
						activity.refreshLayout.setRefreshing(false);
						activity.pageState.showEmpty();
						break;
					// 520 and 530 touch only the load-more footer and leave the shown list as it
					// is. Any other code stops the spinner and lets AppHelper.handleErrorCode
					// choose the page.
					case 520:
						activity.adapter.loadMoreFail();
						break;
					case 530:
						activity.adapter.disableLoadMore();
						break;
					case 999:
						activity.resetList();
						activity.refreshLayout.setRefreshing(false);
						activity.pageState.showCustomText(ErrorTexts.getErrorTitle(), errorMsg, new TagDialogClickListener(activity));
						break;
					default:
						activity.refreshLayout.setRefreshing(false);
						AppHelper.handleErrorCode(code, errorMsg, activity.pageState);
						break;
				}
			}
		}

		@Override public void onStart() {
			final TagContentActivity activity = activityRef.get();
			// The loading page appears only when nothing has loaded yet. An empty later page leaves
			// the list already shown in place.
			if (activity != null && !activity.isDestroyed() && !activity.refreshLayout.isRefreshing()) {
				if (activity.contentModel == null) {
					activity.pageState.showLoading();
				}
			}
		}

		@Override public void onTagContentLoaded(TagContentModel contentModel, String endCursor, boolean fromCache) {
			final TagContentActivity activity = activityRef.get();
			// The cursor check discards stale replies. For example, after resetList sets endCursor
			// to "", a late reply for cursor "A" no longer matches and changes nothing.
			if (activity != null && !activity.isDestroyed() && activity.endCursor.equals(endCursor)) {
				// contentModel is null only before the first accepted reply, so the save tip
				// appears once per screen.
				if (activity.contentModel == null) {
					SaveTipsHelper.Holder.INSTANCE.showSaveTip();
				}
				// Replaced by each page, so onLoadMore always reads the page info of the most
				// recent page.
				activity.contentModel = contentModel;
				TagContentModel.DataBean.HashtagBean tagBean = contentModel.getData().getHashtag();
				activity.tagIcon = tagBean.getProfilePicUrl();
				activity.tagName = tagBean.getName();
				activity.tagId = tagBean.getId();
				activity.usernameView.setText(tagBean.getName());
				if (activity.userIcon != null && !activity.isDestroyed()) {
					GlideRequest<Drawable> request = AppHelper.getGlideRequests(activity).loadString(tagBean.getProfilePicUrl()).transforms(new CenterCrop(),
							new ScaledSize(1, R.color.color_gray_light)).placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light));
					request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
					request.into(activity.userIcon);
				}
				List<NodePostModel> items = activity.contentModel.getData().getHashtag().getEdgeHashtagToMedia().getEdges();

				activity.recyclerView.setVisibility(View.VISIBLE);

				activity.pageState.showContent();

				// A blank cursor means the first page or a reload, so old items are dropped. Later
				// pages append.
				if (AppHelper.isBlank(endCursor)) {
					activity.adapter.data.clear();
				}

				// Built from the tag's total media count, not from the number of items loaded. For
				// example, a count of 1200 yields "1200 " followed by the post string.
				String countStr = tagBean.getEdgeHashtagToMedia().getCount() + " " + ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.post);
				if (!AppHelper.isBlank(countStr)) {
					activity.getOrCreateBadge(BADGE_COUNT, countStr, activity.recyclerView)
							.setBadgeText(AppHelper.isBlank(countStr) ? "" : countStr);
				} else {
					activity.hideBadge(BADGE_COUNT);
				}

				activity.adapter.addData(items);
				activity.adapter.loadMoreComplete();
				// A cached copy (fromCache) keeps the spinner on after the items are added, until the
				// network reply.
				if (fromCache) {
					activity.refreshLayout.setRefreshing(true);
				} else {
					activity.refreshLayout.setRefreshing(false);
				}

				// Runs after the tag fields have been overwritten from the reply, so the favorite
				// state uses the returned id.
				activity.setupFavorite();
				activity.notifyContentShown();
			}
		}
	}

	@Override
	public void initListener(Bundle state) {
		usernameView.setOnClickListener(new TagContentShareClickListener(this));
		userIcon.setOnClickListener(new TagContentClickListener(this));
		backButton.setOnClickListener(new TagBackClickListener(this));
		downloadCountLayout.setOnClickListener(new TagDownloadClickListener(this));
		refreshLayout.setOnRefreshListener(new TagRefreshListener(this));
	}

	/**
	 * Reads the shared fields at call time, so callers set endCursor first. requireNonNull throws
	 * if the presenter has no webClient.
	 */
	public final void requestContent() {
		LinkHandler handler = this.presenter;
		String name = this.tagName;
		String cursor = this.endCursor;
		DownloadFeedPresenter feedPresenter = handler.webClient;
		Objects.requireNonNull(feedPresenter);
		SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchTagFeedTask(feedPresenter, cursor, name, 12));
	}

	/**
	 * The span count comes from getGridSpanM. The item click and long-click listeners are set
	 * directly on the adapter's fields.
	 */
	public final void setupRecyclerView() {
		this.adapter = new PostListAdapter(this);
		this.adapter.setLoadMoreEnabled(true);
		this.adapter.setLoadMoreView(this);
		this.recyclerView.setLayoutManager(new GridLayoutManager(this, InstagramHelper.getGridSpanM()));
		this.recyclerView.setAdapter(this.adapter);
		PostListAdapter localAdapter = this.adapter;
		localAdapter.mOnItemLongClickListener = new TagContentItemLongClickListener(this);
		localAdapter.mOnItemClickListener = new TagContentItemClickListener(this);
	}

	public void notifyContentShown() {
		// Ads load only once at least one post is in the adapter. This is called after each page
		// and again on resume.
		if (this.adapter != null && this.adapter.data != null && this.adapter.data.size() > 0) {
			InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
			initNativeAd();
		}
	}

	/**
	 * Needs both the name and the id. It then shows the controls, asks for the unfinished-download
	 * count and the stored favorite state for tagId, and binds the click to a FavoriteTagModel
	 * built from the current fields. Any exception is printed and swallowed, which leaves the
	 * controls as they were.
	 */
	public void setupFavorite() {
		try {
			if (!AppHelper.isBlank(tagName) && !AppHelper.isBlank(tagId)) {
				this.favButton.setTag(false);
				FavoriteTagModel tagModel = new FavoriteTagModel(false);
				tagModel.setTagIcon(this.tagIcon);
				tagModel.setTagName(this.tagName);
				tagModel.setTagId(this.tagId);
				this.favButton.setVisibility(View.VISIBLE);
				this.downloadCountLayout.setVisibility(View.VISIBLE);
				DownloadHelper.DownloadHelperHolder.instance.queryUnfinishedDownloads(new TagContentUnfinishedCountListener(this));
				FavoriteController.FavoriteControllerHolder.instance.updateFavoriteUser(this.tagId, false,
						new TagStarToggleListener(this, tagModel));
				this.favButton.setOnClickListener(new TagFavoriteClickListener(this, tagModel));
			} else {
				this.favButton.setVisibility(View.GONE);
				this.downloadCountLayout.setVisibility(View.GONE);
				// Passing 0 lets showDownloadBadge choose between its -1 badge and hiding.
				showDownloadBadge(0L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resets only the cursor and the scroll position. Old items stay until the next blank-cursor
	 * reply clears them. The adapter is rebuilt only when it is missing.
	 */
	public final void resetList() {
		this.endCursor = "";
		if (this.recyclerView != null) {
			this.recyclerView.scrollToPosition(0);
		}

		if (this.adapter == null) {
			this.setupRecyclerView();
		}
	}

	/**
	 * A positive count is passed through, so 3 gives 3. Zero or less gives -1 when
	 * AppFlags.enabled is set, and hides the badge otherwise.
	 */
	public final void showDownloadBadge(long countDownloads) {
		if (countDownloads > 0L) {
			this.updateBadge(BADGE_CONTENT, countDownloads, downloadCountLayout);
		} else if (AppFlags.enabled) {
			this.updateBadge(BADGE_CONTENT, -1L, downloadCountLayout);
		} else {
			hideBadge(BADGE_CONTENT);
		}

	}

	// Loads the next page of the hashtag feed, if there is one.
	@Override
	public void onLoadMore() {
		// Paging waits for a first model and skips while a refresh runs, so a next-page request
		// does not overlap a reload.
		if (this.contentModel != null && !this.refreshLayout.isRefreshing()) {
			TagContentModel.DataBean.HashtagBean.EdgeHashtagToMediaBean.PageInfoBean pageInfo = this.contentModel.getData().getHashtag().getEdgeHashtagToMedia().getPageInfo();
			if (!pageInfo.isHasNextPage()) {
				this.adapter.disableLoadMore();
			} else {
				String e = pageInfo.getEndCursor();
				// Stored before requesting, because requestContent reads the field and the
				// callback matches the reply against it.
				this.endCursor = e;
				this.requestContent();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 30, only the row at changedPosition is redrawn, and nothing happens
		// while it is -1.
		if (requestCode == 30) {
			if (this.adapter != null && this.changedPosition != -1) {
				this.adapter.notifyItemChanged(this.changedPosition);
			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.recyclerView != null) {
			// A fresh GridLayoutManager makes getGridSpanM pick the span count again for the new
			// configuration.
			this.recyclerView.setLayoutManager(new GridLayoutManager(this, InstagramHelper.getGridSpanM()));
		}

	}

	@Override public void onResume() {
		super.onResume();
		// Retries the ad loading whenever the screen returns with content already shown.
		notifyContentShown();
	}
}
