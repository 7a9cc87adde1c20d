/*
 * Shows the logged-in user's story tray as a list and lets the user reorder it through a filter
 * dialog. Loading goes through the presenter's model: loadStories passes requestStories to the
 * login user manager, and results come back through StoriesCallback. On success the callback
 * stores the response in storyModel, updates the views and calls sortStories, which fills the
 * adapter. Refresh, the retry action and the three login events each clear storyModel before
 * reloading, so onStart can call the state view again. Sorting reorders the edge list inside
 * storyModel in place, using the sort type held in filterModel.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.FilterContentModel;
import com.android.model.FilterContentSortTypeModel;
import com.android.model.InstagramUserStoryItemModel;
import com.android.model.InstagramUserStoryModel;
import com.android.model.LoginUserModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import f.r.a.a.u.b.h_2;
import f.r.a.a.v.d.i_2;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.adapter.StoriesAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.dialog.FilterContentDialog;
import repost.share.instagram.videodownloader.photodownloader.manager.LoginUserManager;
import repost.share.instagram.videodownloader.photodownloader.mvp.stories.listener.RequestListener;
import repost.share.instagram.videodownloader.photodownloader.mvp.stories.model.StoriesModel;
import repost.share.instagram.videodownloader.photodownloader.mvp.stories.presenter.StoriesPresenter;

public class Main_StoriesFragment extends MyBaseFragment {
    public i_2 stateView;
    /**
     * Last successful response, or null before the first result or while a reload is pending;
     * sortStories does nothing while it is null.
     */
    public InstagramUserStoryModel storyModel;
    /**
     * Current sort settings, set in f before the first load and replaced only when the filter
     * dialog is confirmed; sortStories reads its sort type without a null check.
     */
    public FilterContentModel filterModel;
    public RelativeLayout contentLayout;
    public RecyclerView storiesList;
    public MySwipeRefreshLayout refreshLayout;
    public ImageView menuButton,searchButton;
    public FloatingActionButton filterButton;
    public RelativeLayout downloadCountLayout;
    public MainActivity mainActivity;
    public StoriesPresenter storiesPresenter;
    public StoriesAdapter storiesAdapter;
    @Override
    public int I() {
        return R.layout.fragment_main_stories;
    }

    @Override
    public void i(Bundle savedInstanceState) {
        mainActivity = (MainActivity)h();
        contentLayout = (RelativeLayout)b(R.id.rl_content);
        storiesList = (RecyclerView)b(R.id.rv_stories);
        refreshLayout = (MySwipeRefreshLayout)b(R.id.wrl_stories);
        menuButton = (ImageView)b(R.id.iv_menu);
        filterButton = (FloatingActionButton)b(R.id.fab_filter);
        downloadCountLayout = (RelativeLayout)b(R.id.rl_download_count);
        searchButton = (ImageView) b(R.id.iv_search);
        filterButton.a();
        i_2.a builder = new i_2.a(h());
        builder.c();
        builder.o = contentLayout;
        builder.b(R.layout.view_content_state_empty_white);
        // Retry action for the state view: the same clear, reset and reload sequence used by
        // pull-to-refresh.
        builder.n = () -> {
            storyModel = null;
            resetList();
            loadStories();
        };
        stateView = builder.a();
    }

    public final void setupAdapter() {
        storiesAdapter = new StoriesAdapter(h());
        storiesList.setLayoutManager(new LinearLayoutManager(h()));
        storiesList.setAdapter(storiesAdapter);
    }

    /**
     * Scrolls back to the top and creates the adapter only if none exists; it does not empty an
     * existing adapter.
     */
    public final void resetList() {
        if (storiesList != null)
            storiesList.scrollToPosition(0);
        if (storiesAdapter == null)
            setupAdapter();
    }

    /**
     * Needs storiesPresenter, which is created in f, so this must not run before f.
     */
    public final void loadStories() {
        StoriesModel model = storiesPresenter.model;
        LoginUserManager.Holder.INSTANCE.getLoginUser(model::requestStories);
    }

    public void sortStories() {
        if (storyModel != null) {
            // This is the list held inside storyModel, so the sort below changes storyModel itself
            // and later re-sorts start from the last order.
            List<InstagramUserStoryItemModel> list = storyModel.getData()
                    .getUser()
                    .getFeedReelsTray()
                    .getEdgeReelsTrayToReel()
                    .getEdges();
            String type = filterModel.getSortType();
            // Example with "addTime desc": for latest reel media values 100 (a) and 200 (b),
            // Long.compare(200, 100) is positive, so b sorts first. An unknown sort type returns 0
            // for every pair, and because Collections.sort is stable, the order is left unchanged.
            Collections.sort(list, (a, b) -> {
                InstagramUserStoryItemModel.NodeBean nodeA = a.getNode();
                InstagramUserStoryItemModel.NodeBean nodeB = b.getNode();
                switch (type) {
                    case "addTime desc":
                        return Long.compare(nodeB.getLatestReelMedia(), nodeA.getLatestReelMedia());
                    case "addTime asc":
                        return Long.compare(nodeA.getLatestReelMedia(), nodeB.getLatestReelMedia());
                    case "name asc":
                        return nodeA.getOwner().getUsername().compareTo(nodeB.getOwner().getUsername());
                    case "name desc":
                        return nodeB.getOwner().getUsername().compareTo(nodeA.getOwner().getUsername());
                    default:
                        return 0;
                }
            });
            if (storiesList != null)
                storiesList.scrollToPosition(0);
            // Clears the adapter's a_5 collection before handing it the sorted list, so the rows
            // are replaced rather than appended.
            if (storiesAdapter != null) {
                storiesAdapter.a_5.clear();
                storiesAdapter.a(list);
            }
        }
    }



    @Override
    public void f(Bundle savedInstanceState) {
        // The callback keeps only a weak reference, so a pending request does not keep this
        // fragment reachable.
        storiesPresenter = new StoriesPresenter(h(), new StoriesCallback(this));
        filterModel = f.r.a.a.u.b.i_2.d();
        setupAdapter();
        loadStories();
        // Events 402 and 400 always reload; event 401 reloads only when its LoginUserModel is
        // non-null and selected.
        a(402, LoginUserModel.class, data -> {
            storyModel = null;
            resetList();
            loadStories();
        });
        a(400, LoginUserModel.class, data -> {
            storyModel = null;
            resetList();
            loadStories();
        });
        a(401, LoginUserModel.class, data -> {
            if (data != null && data.isSelected()) {
                storyModel = null;
                resetList();
                loadStories();
            }
        });
    }

    @Override
    public void g(Bundle savedInstanceState) {
        menuButton.setOnClickListener(view -> mainActivity.openMenu());
        downloadCountLayout.setOnClickListener(view -> h_2.a(l(), DownloadActivity.class));
        searchButton.setOnClickListener(view -> h_2.a(l(),SearchActivity.class));
        refreshLayout.setOnRefreshListener(() -> {
            storyModel = null;
            resetList();
            loadStories();
        });
        filterButton.setOnClickListener(view -> {
            FilterContentDialog filterDialog = new FilterContentDialog(h());
            if (filterModel != null) {
                // The dialog works on whatever i_2.a returns for filterModel; filterModel itself
                // is replaced only when confirm hands back a model.
                filterDialog.filterContentModel = (FilterContentModel) f.r.a.a.u.b.i_2.a(filterModel);
                List<FilterContentSortTypeModel> sortTypeList = filterDialog.sortTypeList;
                if (sortTypeList != null && sortTypeList.size() > 0) {
                    f.s.a.a.b sortTypeAdapter = filterDialog.sortTypeAdapter;
                    List<FilterContentSortTypeModel> list = filterDialog.sortTypeList;
                    String sortType = filterModel.getSortType();
                    // Preselects the first row whose sort type equals the current one; if no row
                    // matches, this code selects none.
                    for (int i = 0; i < list.size(); i++) {
                        FilterContentSortTypeModel sortTypeModel = list.get(i);
                        if (sortTypeModel.getSortType().equals(sortType)) {
                            sortTypeAdapter.a(new int[]{i});
                            break;
                        }
                    }
                }
            }
            // Confirming re-sorts the data already loaded without sending a new request.
            FilterContentDialog.OnConfirmListener callback = model -> {
                filterModel = model;
                sortStories();
                filterDialog.dismiss();
            };
            String sureText = f.r.a.a.u.c.a.b.a.d(android.R.string.ok);
            filterDialog.confirmTextView.setVisibility(View.VISIBLE);
            filterDialog.confirmTextView.setText(sureText);
            filterDialog.confirmTextView.setOnClickListener(v -> filterDialog.confirm(callback, v));
            View.OnClickListener cancelClickListener = v -> filterDialog.dismiss();
            String cancelText = f.r.a.a.u.c.a.b.a.d(android.R.string.cancel);
            filterDialog.cancelTextView.setVisibility(View.VISIBLE);
            filterDialog.cancelTextView.setText(cancelText);
            filterDialog.cancelTextView.setOnClickListener(cancelClickListener);
            filterDialog.show();
        });
    }

    /**
     * Each callback returns early once the fragment has been collected, so a late response does
     * not touch dead views.
     */
    public static class StoriesCallback implements RequestListener {
        public WeakReference<Main_StoriesFragment> fragmentWeakReference;

        public StoriesCallback(Main_StoriesFragment fragment) {
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object model) {
            InstagramUserStoryModel storyModel = (InstagramUserStoryModel) model;
            Main_StoriesFragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                // storyModel must be stored before sortStories runs, because sortStories reads it
                // and does nothing while it is null.
                fragment.storyModel = storyModel;
                fragment.storiesList.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setRefreshing(false);
                fragment.stateView.f();
                fragment.filterButton.d();
                fragment.sortStories();
            }
        }

        @Override
        public void onError(int state, String message) {
            Main_StoriesFragment fragment = fragmentWeakReference.get();
            if (fragment == null)
                return;
            handleError(fragment, state, message);

        }

        @Override
        public void onStart() {
            Main_StoriesFragment fragment = fragmentWeakReference.get();
            if (fragment == null)
                return;
            // Calls the state view only when refreshLayout.d is false and no response is held,
            // which is the case after every reload that cleared storyModel.
            if (!fragment.refreshLayout.d && fragment.storyModel == null)
                fragment.stateView.h();

        }
    }

    /**
     * Codes 510 and 999 reset the list and stop refreshing but call different state-view methods.
     * Code 10001 calls K() and does not stop refreshing. Any other code stops refreshing and
     * passes the state and message to b_2.a with the state view.
     */
    public static void handleError(Main_StoriesFragment fragment, int state, String message) {
        switch (state) {
            case 510:
                fragment.resetList();
                fragment.refreshLayout.setRefreshing(false);
                fragment.stateView.g();
                break;
            case 10001:
                fragment.K();
                fragment.stateView.g();
                break;
            case 999:
                fragment.resetList();
                fragment.refreshLayout.setRefreshing(false);
                fragment.stateView.i();
                break;
            default:
                fragment.refreshLayout.setRefreshing(false);
                f.i.a.d0.b.b_2.a(state, message, fragment.stateView);
                break;
        }
    }

    /**
     * Only request 415 is handled: it redraws the row at the adapter's clickPosition and is
     * skipped when that position is -1.
     */
    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 415:
                if (storiesAdapter != null && storiesAdapter.clickPosition != -1)
                    storiesAdapter.notifyItemChanged(storiesAdapter.clickPosition);
                break;
        }
    }
}
