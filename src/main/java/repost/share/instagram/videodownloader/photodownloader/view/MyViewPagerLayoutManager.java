package repost.share.instagram.videodownloader.photodownloader.view;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadObjectModel;

import androidx.recyclerview.widget.PagerSnapHelper;

import java.lang.ref.WeakReference;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.listener.ViewPagerListener;

/**
 * LinearLayoutManager that snaps one page at a time and reports page release and selection to
 * ShowActivity through pageListener.
 */
public class MyViewPagerLayoutManager extends LinearLayoutManager {

    public boolean verticalScrollEnabled = true;
    public boolean horizontalScrollEnabled = false;
    /**
     * When false, every scroll request in scrollHorizontallyBy(dy, ...) is passed on with a distance of 0, so the
     * list does not move.
     */
    public boolean scrollByEnabled = true;

    //Snap control
    public PagerSnapHelper snapHelper;
    // Child attach listener; it only keeps a weak reference to this manager
    public RecyclerView.OnChildAttachStateChangeListener attachListener;

    public ViewPagerListener pageListener;

    public RecyclerView recyclerView;

    /**
     * Volatile so writes from the attach callback and from the scroll-state callback are visible
     * to other threads.
     */
    public volatile int currentPosition = 0;
    public volatile int lastPosition = 0;

    public MyViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);

        // The listener keeps only a weak reference. Once this manager is collected, its callback
        // returns without effect.
        attachListener = new WeakAttachListener(this); // Create weak attach listener
        snapHelper = new PagerSnapHelper(); // Snap helper for the layout manager
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Attach snapHelper to this view
        // The helper is rewired only when it points at a different view. The old view first loses
        // the helper's scroll and fling listeners.
        snapHelper.attachToRecyclerView(view);
        // Keep the recycler view
        recyclerView = view;
        // Add child attach state change listener
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public boolean canScrollHorizontally() {
        return verticalScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return horizontalScrollEnabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any exception from the superclass pass is printed and dropped, so it never reaches
            // the caller.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (scrollByEnabled) {
            return super.scrollHorizontallyBy(dy, recycler, state);
        } else {
            return super.scrollHorizontallyBy(0, recycler, state);
        }
    }

    public static class WeakAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

        // Weak parent holder
        public WeakReference<MyViewPagerLayoutManager> managerRef;

        public WeakAttachListener(MyViewPagerLayoutManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        // Responsible for setting current position
        @Override
        public void onChildViewAttachedToWindow(View view) {
            MyViewPagerLayoutManager manager = managerRef.get();

            if (manager == null) {
                return;
            }

            if (manager.pageListener != null) {
                // Positions are taken from an attached child only when getChildCount() is 1. pageListener must
                // be a ShowActivity.PagerListener, or the cast throws ClassCastException.
                if (manager.getChildCount() == 1) {
                    manager.currentPosition = manager.getPosition(view);
                    // With both positions equal, if the next idle snap lands on this page, it is
                    // neither released nor selected again.
                    manager.lastPosition = manager.currentPosition;
                    ShowActivity.onPageAttached(((ShowActivity.PagerListener) manager.pageListener).activity);
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_SETTLING:
                View settledView = snapHelper.findSnapView(this);

                // if snap view exist
                if (settledView != null) {
                    // Position of the snap view is looked up but not used
                    int settledPosition = getPosition(settledView);
                }

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Look up the snap view
                snapHelper.findSnapView(this);
                break;
            // Example: lastPosition 2 and a snap on 3 set currentPosition to 3, release page 2 and
            // pause its video, set currentIndex to 3, then set lastPosition to 3. The early
            // returns leave both positions unchanged.
            case RecyclerView.SCROLL_STATE_IDLE:
                // get current view
                View foundView = snapHelper.findSnapView(this);

                // If no view found
                if (foundView == null) {
                    return;
                }

                // Get position of found view
                int current = getPosition(foundView);

                // If no page listener found (conditionally cancel)
                if (pageListener == null) {
                    return;
                }

                // If internal position state is not equal to current position
                boolean positionFound = false;
                if (currentPosition != current) {
                    // update current position
                    currentPosition = current;
                    // mark that the page changed
                    positionFound = true;
                }

                // If current position is not equal to last selected position
                if (currentPosition != lastPosition) {
                    // Release the previously selected page
                    int releasedPosition = lastPosition;
                    ShowActivity releasedActivity = ((ShowActivity.PagerListener) pageListener).activity;
                    ShowActivity.onPageReleased(releasedActivity);
                    DownloadObjectModel model = (DownloadObjectModel) releasedActivity.adapter.getItem(releasedPosition);
                    // Only a non-null video item triggers the pause. Exceptions from the pause
                    // call are printed and dropped.
                    if (model != null && model.isVideo()) {
                        // Pause the video of the released page
                        try {
                            if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().listener() != null) {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().listener().onVideoPause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // If the page changed
                if (positionFound) {
                    // Show the newly selected page
                    int lastIndex = getItemCount() - 1;
                    ShowActivity selectedActivity = ((ShowActivity.PagerListener) pageListener).activity;
                    selectedActivity.currentIndex = current;
                    selectedActivity.onPageChanged();
                }

                // Update last current position
                lastPosition = currentPosition;
                break;
        }
    }
}
