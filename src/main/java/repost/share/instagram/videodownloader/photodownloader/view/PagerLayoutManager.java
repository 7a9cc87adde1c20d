/*
 * A LinearLayoutManager that snaps one page at a time with PagerSnapHelper and reports page
 * changes to ShowActivity. When the first child attaches, its position becomes both current and
 * previous, and the activity refreshes and requests data. Each time scrolling goes idle, the
 * snapped view's position is compared with previousPosition. If it differs, the old page is
 * released and a playing video is paused, then the activity gets the new position. The listener is
 * cast to ShowActivity.PageChangeListener, so any other type throws ClassCastException.
 */
package repost.share.instagram.videodownloader.photodownloader.view;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadObjectModel;

import androidx.recyclerview.widget.PagerSnapHelper;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import app.player.listener.PlayerEvents;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class PagerLayoutManager extends LinearLayoutManager {

    /**
     * Returned by canScrollHorizontally; false turns horizontal scrolling off completely.
     */
    public boolean verticalScrollEnabled = true;
    /**
     * When false, scrollHorizontallyBy passes 0 on, so drags move nothing.
     */
    public boolean scrollEnabled = true;
    public volatile int currentPosition = 0;
    public volatile int previousPosition = 0;
    public PlayerEvents listener;

    public PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        return verticalScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is always off, whatever the orientation.
        return false;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // attach the snap helper to the recycler view
        // An old view is detached first. A new view that already has a fling listener is rejected
        // with IllegalStateException.
        pagerSnapHelper.attachToRecyclerView(view);

        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public View attachedView;

            @Override
            public void onChildViewAttachedToWindow(View view) {
                // attachedView is set only once per listener, so only the first child attach
                // updates positions and notifies the activity.
                if (attachedView == null) {
                    attachedView = view;
                    int index = getPosition(view);
                    currentPosition = index;
                    previousPosition = index;
                    if (listener != null) {
                        ShowActivity activity = ((ShowActivity.PageChangeListener) listener).activity;
                        activity.refreshCurrentItem();
                        activity.requestData();
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {}
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView returns null when there are no children; nothing is updated then.
            View snapView = pagerSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                boolean changed = false;
                // For example, with previous 2 and a snap to 3: current becomes 3 and changed is
                // true, page 2 is released and paused if it is a video, the activity gets position
                // 3, and previous becomes 3. A snap back to 2 from 2 does nothing.
                if (currentPosition != position) {
                    currentPosition = position;
                    changed = true;
                }

                // release the page that was scrolled away and pause its video
                if (currentPosition != previousPosition && listener != null) {
                    int releasedPosition = previousPosition;
                    ShowActivity activity = ((ShowActivity.PageChangeListener) listener).activity;
                    activity.releaseCurrentPage();
                    DownloadObjectModel model = (DownloadObjectModel) activity.adapter.getItem(releasedPosition);
                    if (model != null && model.isVideo()) {
                        // Exceptions from the player listener are printed and swallowed, so the
                        // page change still finishes.
                        try {
                            if (GSYVideoManager.instance().listener() != null) {
                                GSYVideoManager.instance().listener().onVideoPause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (changed && listener != null) {
                    int lastPosition = getItemCount() - 1;
                    ShowActivity activity = ((ShowActivity.PageChangeListener) listener).activity;
                    activity.currentPosition = position;
                    activity.refreshCurrentItem();
                    activity.requestData();
                }

                // Keeps previous in step, so the next idle state is compared against this page.
                previousPosition = currentPosition;
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With a delta of 0 the superclass moves nothing and reports 0 consumed.
        return scrollEnabled ? super.scrollHorizontallyBy(dx, recycler, state) : super.scrollHorizontallyBy(0, recycler, state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Exceptions during layout are printed and swallowed; the children keep their previous
        // layout.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
