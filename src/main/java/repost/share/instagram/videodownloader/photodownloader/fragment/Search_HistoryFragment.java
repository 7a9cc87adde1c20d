/*
 * Shows either the saved search history or online search suggestions in one list, depending on
 * whether the shared query is blank. search() picks the path: a blank query asks the history
 * presenter for a page of saved titles on a thread pool, and a non-blank query sends an HTTP
 * request for suggestions. Results come back through HistoryPageListener and SuggestListener,
 * which write into the fragment's page, historyPage, suggestLoaded and adapter. initView must run
 * before initData, because initData builds the adapter on recyclerView and the first search uses
 * loader.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.SearchHistoryModel;
import com.android.model.SearchHistoryPageModel;
import com.android.model.SearchItemModel;
import com.android.model.SearchSuggestModel;

import app.net.retrofit.HttpClientFactory.HttpClientHolder;
import app.thread.ThreadPoolManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.ui.dialog.TipsDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.status.StatusLayoutManager;
import app.common.util.AppHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Request;

import org.litepal.LitePal;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import app.download.ui2.SearchHistoryAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;
import app.download.view.SearchHistoryPageView;
import app.download.task3.SearchHistoryCountTask;
import app.download.presenter.DownloadPresenter;
import app.search.suggest.SearchSuggestListener;
import app.search.task.SuggestSession;
import app.search.task.ErrorCodeTask;
import app.search.task.SuggestResponseHandler;
import app.search.session.SuggestSessionHolder;

public class Search_HistoryFragment extends MyBaseFragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public StatusLayoutManager loader;

    public SearchActivity searchActivity;

    /**
     * Current history page number; onLoadMore increments it, resetList sets it back to 1, and
     * onSuccess replaces the list only while it is 1 and appends otherwise.
     */
    public int page = 1;
    /**
     * A blank value selects history mode in search, onLoadMore and showSuggestions; any other text
     * selects suggestion mode.
     */
    public String query = "";

    public DownloadPresenter historyPresenter;
    public SuggestSessionHolder suggestPresenter;

    /**
     * Set by SuggestListener to record that the current round of suggestions has already been
     * shown.
     */
    public boolean suggestLoaded = false;

    public SearchHistoryAdapter historyAdapter;
    /**
     * Last history page received; null means no page is on screen yet, so showLoading shows the
     * empty view and onLoadMore does nothing.
     */
    public SearchHistoryPageModel historyPage;

    /**
     * Maps history error codes to UI changes: 510 empties the list and removes the header, 520 and
     * 530 only stop load-more, and any other code hides the list and shows the message as a toast.
     */
    public static void handleHistoryResult(Search_HistoryFragment fragment, int code, String message) {
        switch (code) {
            case 510:
                fragment.resetList();

                fragment.loader.showContent();

                // Only the 510 branch checks historyAdapter for null; the 520, 530 and default
                // branches dereference adapter or recyclerView directly.
                com.chad.library.adapter.base.BaseQuickAdapter adapter = fragment.historyAdapter;
                if (adapter != null) {
                    adapter.removeAllHeaderView();
                    fragment.historyAdapter.getData().clear();
                    fragment.historyAdapter.notifyDataSetChanged();
                }
                break;
            case 520:
                fragment.historyAdapter.disableLoadMore();
                break;
            case 530:
                fragment.historyAdapter.disableLoadMore();
                break;
            default:
                fragment.recyclerView.setVisibility(View.GONE);
                AppHelper.showToast(message);

                fragment.loader.showContent();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void initView(Bundle bundle) {
        // The cast requires the host activity to be a SearchActivity; any other host throws
        // ClassCastException here.
        searchActivity = (SearchActivity) getActivity();

        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);

        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
        builder.useWhiteLayouts();
        builder.container = contentLayout;
        // Clearing historyPage makes showLoading show the full loading view again instead of
        // keeping stale content.
        builder.adapter = () -> {
            historyPage = null;
            resetList();
            search(query);
        };
        loader = builder.build();
    }

    @Override
    public void initData(Bundle bundle) {
        // Both listeners hold the fragment weakly, so a result that arrives after the fragment is
        // collected is dropped.
        historyPresenter = new DownloadPresenter(getActivity(), new Search_HistoryFragment.HistoryPageListener(this));
        suggestPresenter = new SuggestSessionHolder(getActivity(), new Search_HistoryFragment.SuggestListener(this));

        initAdapter();

        // query is still empty at this point, so the first load fetches history page 1.
        search(query);
    }

    /**
     * Asks for confirmation, then deletes every saved history row in the background and reloads
     * the list from page 1.
     */
    public void onClearHistoryClick(View view) {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        final TipsDialog dialog = new TipsDialog(getActivity());
        dialog.setTitle(R.string.clear_search_history);
        dialog.setDescriptionRes(R.string.clear_search_history_desc);
        dialog.setOkButton(R.string.delete, v -> {
            FragmentActivity activity = getActivity();
            if (ActivityUtils.isActivityAlive(activity)) {
                final LoadingDialog progress = new LoadingDialog(activity);
                progress.setTitle(R.string.deleting);
                progress.show();

                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(() -> {
                    // Inside the lambda, this is the fragment, so the delete takes the same lock
                    // as the save in the item click handler and the two never run at once.
                    synchronized (this) {
                        // Condition that matches every row
                        String[] o = {"1=1"};
                        LitePal.deleteAll(SearchHistoryModel.class, o);

                        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> {
                            progress.dismiss();
                            // Resetting page and historyPage makes the reload replace the list and
                            // show the full loading state; with a non-blank query, search fetches
                            // suggestions instead of history.
                            page = 1;
                            historyPage = null;
                            search(query);
                        });
                    }
                });
            }
            // The confirmation dialog closes at once, without waiting for the delete, which the
            // progress dialog covers.
            dialog.dismiss();
        });
        dialog.setCancelButton(android.R.string.cancel, v -> dialog.dismiss());
        dialog.show();

        AppHelper.hideKeyboard(getActivity());
    }

    public final void initAdapter() {
        historyAdapter = new SearchHistoryAdapter(getActivity());
        // The fragment acts as the load-more listener, so scrolling to the end calls onLoadMore.
        historyAdapter.setLoadMoreEnabled(true);
        historyAdapter.setLoadMoreView(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // History rows and suggestion rows are handled the same way: the title becomes the
            // query, is saved, and the pager moves to page 1.
            SearchHistoryModel entity = (SearchHistoryModel) historyAdapter.getItem(position);

            AppHelper.hideKeyboard(searchActivity);

            query = entity.getTitle();
            searchActivity.queryText = entity.getTitle();

            final String newQuery = entity.getTitle();
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(() -> {
                synchronized (this) {
                    SearchHistoryModel one = new SearchHistoryModel();
                    one.setTitle(newQuery);
                    // saveOrUpdate matches on title, so choosing an existing title updates that
                    // row instead of adding a duplicate.
                    one.saveOrUpdate("title=?", newQuery);
                }
            });

            searchActivity.viewPager.setCurrentItem(1);
        });
    }

    /**
     * Puts the list back to its start; it also builds the adapter when none exists yet.
     */
    public final void resetList() {
        page = 1;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (historyAdapter == null) {
            initAdapter();
        }
    }

    public final void search(String newQuery) {
        // 1、保存的历史记录
        if (AppHelper.isBlank((CharSequence) newQuery)) {
            if (historyPresenter != null) {
                resetList();

                // The presenter's inner object must be a task3 DownloadPresenter; its view is what
                // receives showLoading and the page result.
                app.download.task3.DownloadPresenter historyModel = (app.download.task3.DownloadPresenter) historyPresenter.presenter;
                historyModel.searchHistoryView.showLoading();
                // After resetList this is always 1, so a blank-query search restarts history from
                // the first page.
                int currentPage = page;
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SearchHistoryCountTask(historyModel, currentPage, 40));
            }
            return;
        }

        // 2、网络的搜索建议
        if (suggestPresenter != null) {
            SuggestSession suggestModel = (SuggestSession) suggestPresenter.session;
            // onStart clears suggestLoaded before the request, which starts a new round for
            // SuggestListener.onSuccess.
            suggestModel.listener.onStart();
            if (AppHelper.isNetworkConnected()) {
                // The previous in-flight suggestion request is cancelled first, so only the latest
                // query's request remains active.
                okhttp3.Call previousCall = suggestModel.call;
                if (previousCall != null) {
                    previousCall.cancel();
                }
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.addHeader("Accept-Charset", "UTF-8");
                // Uri.encode percent-encodes the text, for example "cat videos" becomes
                // "cat%20videos" in the q parameter.
                requestBuilder.url("https://www.google.com/complete/search?q=" + Uri.encode(newQuery) + "&client=youtube");
                // The new call is stored on the session so the next search can cancel it.
                Request request = requestBuilder.build();
                (suggestModel.call = HttpClientHolder.INSTANCE.client.newCall(request)).enqueue(new SuggestResponseHandler(suggestModel));
            } else {
                // Without a network, no request is sent; the error task runs on the UI thread
                // instead.
                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ErrorCodeTask(suggestModel));
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (AppHelper.isBlank((CharSequence) query)) {
            if (historyPage != null) {
                if (AppHelper.isBlank((CharSequence) historyPage.getNext())) {
                    historyAdapter.disableLoadMore();
                } else {
                    page++;
                    int nextPage = page;
                    if (historyPresenter != null) {
                        app.download.task3.DownloadPresenter historyModel = (app.download.task3.DownloadPresenter) historyPresenter.presenter;
                        historyModel.searchHistoryView.showLoading();
                        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SearchHistoryCountTask(historyModel, nextPage, 40));
                    }
                }
            }
        } else {
            page = 1;
        }
    }

    /**
     * Ignores results while the query is blank, so a late suggestion response cannot overwrite the
     * history list.
     */
    public final void showSuggestions(SearchSuggestModel data) {
        if (!AppHelper.isBlank((CharSequence) query)) {
            resetList();
            loader.showContent();
            recyclerView.setVisibility(View.VISIBLE);

            List<SearchHistoryModel> list = new ArrayList<>();

            for (SearchItemModel suggest : data.getData()) {
                SearchHistoryModel one = new SearchHistoryModel();
                // Items are marked as search results so the adapter can tell them apart from saved
                // history.
                one.setSearch(true);
                one.setTitle(suggest.getTitle());
                list.add(one);
            }
            // Suggestions replace the whole list, drop the clear-history header and turn off
            // paging.
            historyAdapter.removeAllHeaderView();
            historyAdapter.getData().clear();
            historyAdapter.addData(list);
            historyAdapter.disableLoadMore();
        }
    }

    public static class HistoryPageListener implements SearchHistoryPageView {

        /**
         * Weak so that a pending history task does not keep the fragment reachable.
         */
        public WeakReference<Search_HistoryFragment> fragmentRef;

        public HistoryPageListener(Search_HistoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onError(int code, String message) {
            Search_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            Search_HistoryFragment.handleHistoryResult(fragment, code, message);
        }

        @Override
        public void showLoading() {
            Search_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Only the first page shows the full empty view. Later pages keep the current list
            // on screen.
            if (fragment.historyPage == null) {
                fragment.loader.showEmpty();
            }
        }

        @Override
        public void onSuccess(SearchHistoryPageModel object) {
            SearchHistoryPageModel data = object;
            Search_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            if (fragment.historyAdapter != null && !fragment.historyAdapter.hasHeaderLayout()) {
                try {
                    // With a non-null root, inflate attaches the layout to the new FrameLayout and
                    // returns that FrameLayout, so the added header is the wrapper.
                    View headerView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_search_history_header, new FrameLayout(Objects.requireNonNull(fragment.getContext())));
                    RelativeLayout deleteView = headerView.findViewById(R.id.rl_delete);
                    deleteView.setOnClickListener(v -> fragment.onClearHistoryClick(v));
                    fragment.historyAdapter.addHeaderView(headerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fragment.historyPage = data;

            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.loader.showContent();

            List<SearchHistoryModel> models = data.getResults();

            if (fragment.page == 1) {
                fragment.historyAdapter.getData().clear();
            }

            fragment.historyAdapter.addData(models);
            // Ends the adapter's load-more state so a later scroll can call onLoadMore again.
            fragment.historyAdapter.loadMoreComplete();
        }
    }

    public static class SuggestListener implements SearchSuggestListener {

        public WeakReference<Search_HistoryFragment> fragmentRef;

        public SuggestListener(Search_HistoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void showError(int code, String message) {
            Search_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            fragment.loader.showContent();
        }

        @Override
        public void onStart() {
            Search_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            fragment.suggestLoaded = false;
            fragment.loader.showContent();
        }

        @Override
        public void onSuccess(SearchSuggestModel object) {
            SearchSuggestModel data = object;
            Search_HistoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // A result for the current query is always shown and ends the round. After that,
            // results for other queries are dropped until the next onStart.
            if (fragment.query.equals(data.getSearchTitle())) {
                fragment.showSuggestions(data);
                fragment.suggestLoaded = true;
            }

            // Example: with query "cat", a late result for "ca" is still shown while suggestLoaded
            // is false; once the "cat" result arrives and sets it true, further "ca" results are
            // skipped.
            if (!fragment.suggestLoaded) {
                fragment.showSuggestions(data);
            }
        }
    }
}
