/*
 * Shows the download history as a paged vertical list with pull-to-refresh, load-more and a
 * multi-select mode driven by the host HistoryActivity's selection bar. initData binds the views
 * and builds the status layout. initListener creates the presenter, remover, selection callback
 * and adapter, subscribes to three data streams and requests the first page, and onLazyLoaded
 * hooks up pull-to-refresh. PageCallback replaces the adapter data when pageNumber is 1 and
 * appends it otherwise, onLoadMore advances pageNumber, and resetPage returns it to 1. The nested
 * callbacks reach the fragment weakly and return early once it has been collected.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadPageModel;
import com.android.model.FilterContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.download.ui2.DownloadModelAdapter;
import app.download.ui2.DownloadContentAdapter;
import app.ads.InterstitialManager;
import app.download.presenter.DownloadPresenter;
import app.download.view.DownloadPageView;
import app.download.callback2.DownloadListCallback;
import app.download.remove.DownloadRemover;
import app.listeners2.HistoryCountCallback;
import app.listeners2.HistoryDownloadObserver;
import app.listeners2.HistoryDownloadProgressConsumer;
import app.listeners2.HistoryDownloadRemovedObserver;
import app.listeners2.HistoryMenuItemListener;
import app.listeners2.HistoryPostDeleteClickListener;
import app.listeners2.HistoryPostItemClickListener;
import app.listeners2.HistoryRefreshListener;
import app.listeners2.HistoryShareClickListener;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.common.util.AppHelper;
import app.ui.dialog.LoadingDialog;
import app.ui.status.StatusLayoutManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import shared.Filters;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class History_PostFragment extends MyBaseFragment implements OnLoadMoreListener {

	public static final int INITIAL_INDEX = 0;
	//============================== Fields ============================

	public RelativeLayout contentLayout;
	public RecyclerView recyclerView;
	public MySwipeRefreshLayout refreshLayout;
	public StatusLayoutManager stateView;
	public DownloadModelAdapter adapter;

	/**
	 * The list works on DownloadModel rows, while removeObject acts on DownloadObjectModel entries
	 * inside a row's own adapter.
	 */
	public List<DownloadModel> items;

	/**
	 * Last page from the presenter; null until the first success, which showLoading and onLoadMore
	 * both check.
	 */
	public DownloadPageModel page;
	public FilterContentModel filterContent;

	/**
	 * One-based page index: a result for 1 replaces the adapter data, while any higher value
	 * appends.
	 */
	public int pageNumber = 1;

	public DownloadPresenter loader;

	public DownloadRemover deleter;

	public SelectionBaseActivity.SelectionBarController actionModeController;
	/**
	 * Selection callback given to the adapter as selectionListener and run again after a
	 * select-all page arrives.
	 */
	public SimpleAction selectionHelper;
	public HistoryActivity activity;

	//============================== Lifecycle functions ============================

	@Override
	public void initListener(Bundle savedInstanceState) {
		// Read once and reused for every page request, refreshes included.
		filterContent = Filters.getFilterContent();

		loader = new DownloadPresenter(getActivity(), new PageCallback(this));

		deleter = new DownloadRemover(new DeleteCallback(this));

		// Must be created before setupAdapter, which copies it into the adapter.
		selectionHelper = new HistoryCountCallback(this);

		setupAdapter();

		// The first two subscriptions carry DownloadModel rows; the third carries
		// DownloadObjectModel entries.
		subscribeData(202, DownloadModel.class, new HistoryDownloadObserver(this));
		subscribeData(300, DownloadModel.class, new HistoryDownloadRemovedObserver(this));
		subscribeData(301, DownloadObjectModel.class, new HistoryDownloadProgressConsumer(this));
		// pageNumber is 1 here, so the first result clears the adapter before filling it.
		loadPage();
	}

	@Override
	public void onLazyLoaded(Bundle savedInstanceState) {
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The old rows remain visible until page 1 arrives and onSuccess clears them.
				resetPage();
				loadPage();
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		contentLayout = (RelativeLayout) findView(R.id.rl_content);
		recyclerView = (RecyclerView) findView(R.id.rv_content);
		refreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);
		// The cast requires a HistoryActivity host; its controller and toolbar are used below and
		// in selection mode.
		activity = (HistoryActivity) getActivity();
		actionModeController = activity.getController();

		androidx.fragment.app.FragmentActivity ctx = getActivity();
		StatusLayoutManager.StatusLayoutBuilder builder =
				new StatusLayoutManager.StatusLayoutBuilder(ctx);
		builder.useWhiteLayouts();
		builder.container = contentLayout;
		builder.setEmptyLayoutId(R.layout.view_downloaded_state_empty_white);
		builder.adapter = new HistoryRefreshListener(this);
		stateView = builder.build();

		setupToolbarMenu();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_history;
	}

	/**
	 * Shows a non-cancelable deleting dialog while the remover runs, then dismisses it on success
	 * or error.
	 */
	public static class DeleteCallback implements DownloadListCallback {
		public WeakReference<History_PostFragment> fragmentRef;
		public LoadingDialog progressDialog;

		public DeleteCallback(History_PostFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onError(int code, String message) {
			// A null dialog means onStart found the activity gone or failed to build it, so there
			// is nothing to dismiss.
			if (progressDialog != null) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onSuccess(List<DownloadModel> result) {
			List<DownloadModel> objects = result;

			if (progressDialog != null) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onStart() {
			History_PostFragment fragment = fragmentRef.get();
			if (fragment == null)
				return;

			androidx.fragment.app.FragmentActivity ctx = fragment.getActivity();
			String text = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting);
			LoadingDialog dialog;
			try {
				// Only a live activity gets a dialog; otherwise, or on any exception,
				// progressDialog is set to null.
				if (ActivityUtils.isActivityAlive(ctx)) {
					dialog = new LoadingDialog(ctx);
					TextView messageView = dialog.descView;
					if (messageView != null)
						messageView.setText(text);
					dialog.setCancelable(false);
					dialog.show();
				} else {
					dialog = null;
				}

			} catch (Exception e) {
				e.printStackTrace();
				dialog = null;
			}
			progressDialog = dialog;
		}
	}

	/**
	 * Receives page results and errors from the presenter and updates the list, the status layout
	 * and the refresh spinner.
	 */
	public static class PageCallback implements DownloadPageView {
		public WeakReference<History_PostFragment> fragmentRef;

		public PageCallback(History_PostFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onError(int code, String message) {
			History_PostFragment fragment = fragmentRef.get();
			if (fragment == null)
				return;

			// 510 resets the list, 520 and 530 end paging, anything else is shown as an error
			switch (code) {
				case 510:
					fragment.resetPage();
					fragment.refreshLayout.setRefreshing(false);
					fragment.stateView.showEmpty();
					break;
				case 520:
					fragment.adapter.disableLoadMore();
					break;
				case 530:
					fragment.adapter.disableLoadMore();
					break;
				default:
					// Apart from the toast, the spinner stops and the whole list is hidden.
					fragment.refreshLayout.setRefreshing(false);
					fragment.recyclerView.setVisibility(View.GONE);
					AppHelper.showToast(message);
			}
		}

		@Override
		public void onSuccess(DownloadPageModel data) {
			DownloadPageModel page = data;
			History_PostFragment fragment = fragmentRef.get();
			if (fragment == null)
				return;

			fragment.page = page;
			fragment.recyclerView.setVisibility(View.VISIBLE);
			fragment.refreshLayout.setRefreshing(false);
			fragment.stateView.showContent();
			List<DownloadModel> items = page.getResults();
			// When selection mode is in select-all, every row in the new page is marked selected,
			// so appended rows agree with the rows already checked.
			if (fragment.actionModeController.isBarShown()) {
				for (DownloadModel objectModel : items) {
					if (fragment.actionModeController.isSelectAll())
						objectModel.setSelected(fragment.actionModeController.isSelectAll());
				}
			}

			// Example: a refresh sets pageNumber to 1, so 30 old rows are dropped and 15 new ones
			// take their place; on page 2 those 15 would be appended, giving 45.
			if (fragment.pageNumber == 1) {
				fragment.adapter.data.clear();
			}
			fragment.adapter.addData(items);
			// Ends the current load-more so the adapter can request the following page.
			fragment.adapter.loadMoreComplete();

			// Runs the selection callback again so it also counts the rows selected above.
			if (fragment.actionModeController.isBarShown() && fragment.actionModeController.isSelectAll()) {
				if (fragment.selectionHelper != null)
					fragment.selectionHelper.run();
			}

			fragment.checkSelection();
		}

		@Override
		public void showLoading() {
			History_PostFragment fragment = fragmentRef.get();
			if (fragment == null)
				return;
			// The loading layout shows only when no page was ever loaded and no pull-to-refresh is
			// running; an empty later page keeps the current list.
			if (!fragment.refreshLayout.isRefreshing() && fragment.page == null) {
				fragment.stateView.showLoading();
			}
		}
	}


	//============================== Logic functions ============================

	/**
	 * Removes the object from the given object list and hides that list once nothing is left.
	 */
	public final void removeObject(DownloadContentAdapter objectAdapter, DownloadObjectModel model) {
		if (objectAdapter != null && !stateView.isLoading() && objectAdapter.getItemPosition(model) == -1) {
			objectAdapter.remove(model);
			// An emptied object list has its own RecyclerView hidden, so no blank area is left
			// inside the row.
			if (objectAdapter.getItemCount() == 0) {
				(objectAdapter.getRecyclerView()).setVisibility(View.GONE);
			}
		}
	}

	public void setupToolbarMenu() {
		if (!ActivityUtils.isActivityAlive(activity)) return;
		Toolbar toolbar = activity.toolbar;
		if (toolbar == null) return;
		// inflateMenu adds items, so the menu is cleared first; without this, repeated calls would
		// stack duplicate entries.
		toolbar.getMenu().clear();
		toolbar.inflateMenu(R.menu.menu_main_sort_select);
		toolbar.setOnMenuItemClickListener(new HistoryMenuItemListener(this));
	}

	public final void loadPage() {
		if (loader != null)
			loader.loadObjects(true, pageNumber, filterContent);
	}

	/**
	 * Loads the interstitial ad and asks the activity for its native ad only when at least one row
	 * is present; it runs after each page and on resume.
	 */
	public void checkSelection() {
		if (adapter != null && (adapter.data != null && adapter.data.size() > 0)) {
			InterstitialManager.InterstitialHolder.INSTANCE.loadAd();
			if (ActivityUtils.isActivityAlive(activity))
				activity.initNativeAd();
		} 
	}

	/**
	 * Resets only the index and the scroll position; the rows themselves are cleared when page 1
	 * comes back through PageCallback.onSuccess.
	 */
	public final void resetPage() {
		pageNumber = 1;
		if (recyclerView != null)
			recyclerView.scrollToPosition(0);
		if (adapter == null)
			setupAdapter();
	}

	/**
	 * Builds a new vertical list adapter with load-more on and this fragment as its
	 * OnLoadMoreListener; it needs recyclerView already bound by initData and selectionHelper
	 * already created.
	 */
	public final void setupAdapter() {
		adapter = new DownloadModelAdapter(getActivity(), new StringBuilder("download-")
				.append(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.history)).toString(), false);
		adapter.selectionListener = selectionHelper;
		adapter.setLoadMoreEnabled(true);
		adapter.setLoadMoreView(this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setAdapter(adapter);
		adapter.longClickListener = new HistoryPostItemClickListener(this);
	}

	/**
	 * Leaves selection mode: re-enables pull-to-refresh and hides the bottom bar.
	 */
	public void exitSelectionMode() {
		if (refreshLayout != null)
			refreshLayout.setEnabled(true);
		if (activity != null) {
			actionModeController.hideBottomBar();
		}
	}

	/**
	 * Enters selection mode: disables pull-to-refresh and shows the delete and share actions.
	 */
	public void enterSelectionMode() {
		// Pull-to-refresh is disabled so a swipe cannot reload the list while rows are selected.
		if (refreshLayout != null)
			refreshLayout.setEnabled(false);

	if (activity != null) {
			actionModeController.showBottomBar();
			actionModeController.showBottomChildButtonNoBg(R.drawable.icon_vector_delete, R.string.delete,
					R.color.color_red_default, R.color.color_red_default,
					new HistoryPostDeleteClickListener(this));

			actionModeController.showSecondBottomButton(R.drawable.icon_vector_share_big, R.string.share,
					new HistoryShareClickListener(this));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		checkSelection();
	}

	@Override
	public void onLoadMore() {
		// Nothing happens before the first page. A blank next link turns load-more off; otherwise,
		// for example, page 3 follows page 2 and is appended.
		if (page != null)
			if (AppHelper.isBlank(page.getNext())) {
				adapter.disableLoadMore();
			} else {
				pageNumber++;
				loadPage();
			}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (adapter != null) {
			// Every row resets its row count and the adapter rebinds all rows, so their layout is
			// worked out again for the new configuration.
			for (DownloadModel model : (List<DownloadModel>) adapter.data) {
				model.resetViewRowCount();
			}
			adapter.notifyDataSetChanged();
		}
	}
}
