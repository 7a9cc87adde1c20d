package app.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Profile_IGTVFragment fragment;
    public IgtvRefreshListener(Profile_IGTVFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // resetList clears the page cursor, so the load starts again from the first page.
        fragment.resetList();
        fragment.loadIgtv();
    }
}
