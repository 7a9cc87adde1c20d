/*
 * Shows account search results in a vertical list and runs no search of its own. initData binds
 * the views and builds the status layout, initListener creates the adapter, and the parent search
 * fragment pushes each result through showUsers. Pull-to-refresh is attached once the fragment is
 * lazily loaded. A returning activity with request code 50 redraws the row the adapter marked as
 * selected.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.FavoriteUserModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import app.download.ui2.SearchUserAdapter;
import app.listeners2.SearchUserRefreshListener;
import app.ui.status.StatusLayoutManager;

import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class Search_UserFragment extends MyBaseFragment {
    public RecyclerView recyclerView;
    public SearchUserAdapter adapter;
    public List<FavoriteUserModel> users;

    public RelativeLayout contentLayout;
    public MySwipeRefreshLayout swipeRefreshLayout;

    public StatusLayoutManager stateLayout;

    @Override
    public void initListener(final Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    public void onLazyLoaded(final Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(new SearchUserRefreshListener(this));
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        swipeRefreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);

        StatusLayoutManager.StatusLayoutBuilder statusLayoutBuilder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
        statusLayoutBuilder.useWhiteLayouts();
        statusLayoutBuilder.container = contentLayout;
        stateLayout = statusLayoutBuilder.build();
    }

    /**
     * Needs recyclerView, so initData must have bound it first.
     */
    public final void initAdapter() {
        adapter = new SearchUserAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    public boolean isFavoriteTag() {
        return true;
    }

    /**
     * Replaces rather than appends: the adapter's data is cleared before the new list is added,
     * and the list is also kept in users. stateLayout must already be built, because it is used
     * before any null check. The view scrolls to the top, and the adapter is rebuilt if missing.
     */
    public void showUsers(final List<FavoriteUserModel> userDemoList) {
        users = userDemoList;
        stateLayout.showContent();
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        if (adapter == null) {
            initAdapter();
        }
        recyclerView.setVisibility(View.VISIBLE);
        adapter.getData().clear();
        adapter.addData(userDemoList);
    }


    /**
     * Only request code 50 is handled; the row is redrawn only when the adapter's selectedPosition
     * is not -1.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 50:
                if (adapter != null && adapter.selectedPosition != -1) {
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                break;
        }
    }
}
