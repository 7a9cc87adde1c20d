/*
 * On click, jumps the feed list back to its first item and expands the app bar. It skips either
 * view if it is null, so the listener also works before the views exist.
 */
package app.listeners2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedScrollTopClickListener implements View.OnClickListener {
    public final Main_FeedFragment fragment;

    @Override
    public final void onClick(View view) {
        Main_FeedFragment fragment = this.fragment;
        RecyclerView recyclerView = fragment.feedList;
        if (recyclerView != null) {
            // scrollToPosition jumps without smooth scrolling, so even a long list returns to the
            // top at once.
            recyclerView.scrollToPosition(0);
        }
        AppBarLayout appBarLayout = fragment.appBarLayout;
        if (appBarLayout != null) {
            // setExpanded(true) opens the app bar fully, animated by default.
            appBarLayout.setExpanded(true);
        }
    }

    public FeedScrollTopClickListener(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }
}
