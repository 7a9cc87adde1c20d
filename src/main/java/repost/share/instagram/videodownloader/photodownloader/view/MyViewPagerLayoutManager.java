package repost.share.instagram.videodownloader.photodownloader.view;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadObjectModel;

import g.s.e.c0;
import g.s.e.z;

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
     * When false, every scroll request in a(dy, ...) is passed on with a distance of 0, so the
     * list does not move.
     */
    public boolean scrollByEnabled = true;

    //Snap control
    public z snapHelper;
    // Child attach listener; it only keeps a weak reference to this manager
    public RecyclerView.q_2 attachListener;

    public ViewPagerListener pageListener;

    public RecyclerView recyclerView;

    /**
     * Volatile so writes from the attach callback and from the scroll-state callback are visible
     * to other threads.
     */
    public volatile int currentPosition = 0;
    public volatile int lastPosition = 0;

    public MyViewPagerLayoutManager(Context context, int orientation) {
        super(orientation, false);

        // The listener keeps only a weak reference. Once this manager is collected, its callback
        // returns without effect.
        attachListener = new WeakAttachListener(this); // Create weak attach listener
        snapHelper = new z(); // Snap helper for the layout manager
    }

    @Override
    public void a(RecyclerView view) {
        // Attach snapHelper to this view
        c0 helper = snapHelper;
        RecyclerView attachedView = helper.a;
        // The helper is rewired only when it points at a different view. The old view first loses
        // the helper's scroll and fling listeners.
        if (attachedView != view) {
            if (attachedView != null) {
                attachedView.removeOnScrollListener(helper.b);
                helper.a.setOnFlingListener(null);
            }
            helper.a = view;
            if (view != null) {
                if (view.getOnFlingListener() != null) {
                    // RecyclerView holds a single fling listener, so attaching to a view that
                    // already has one fails here.
                    throw new IllegalStateException("An instance of OnFlingListener already set.");
                }
                helper.a.addOnScrollListener(helper.b);
                helper.a.setOnFlingListener(helper);
                new Scroller(helper.a.getContext(), new DecelerateInterpolator());
                helper.a();
            }
        }
        // Keep the recycler view
        recyclerView = view;
        // Add child attach state change listener
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public boolean a() {
        return verticalScrollEnabled;
    }

    @Override
    public boolean b() {
        return horizontalScrollEnabled;
    }

    @Override
    public void c(RecyclerView.v_2 recycler, RecyclerView.a0 state) {
        try {
            // Any exception from the superclass pass is printed and dropped, so it never reaches
            // the caller.
            super.c(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int a(int dy, RecyclerView.v_2 recycler, RecyclerView.a0 state) {
        if (scrollByEnabled) {
            return super.a(dy, recycler, state);
        } else {
            return super.a(0, recycler, state);
        }
    }

    public static class WeakAttachListener implements RecyclerView.q_2 {

        // Weak parent holder
        public WeakReference<MyViewPagerLayoutManager> managerRef;

        public WeakAttachListener(MyViewPagerLayoutManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        // Responsible for setting current position
        @Override
        public void b(View view) {
            MyViewPagerLayoutManager manager = managerRef.get();

            if (manager == null) {
                return;
            }

            if (manager.pageListener != null) {
                // Positions are taken from an attached child only when d() is 1. pageListener must
                // be a ShowActivity.PagerListener, or the cast throws ClassCastException.
                if (manager.d() == 1) {
                    manager.currentPosition = manager.i(view);
                    // With both positions equal, if the next idle snap lands on this page, it is
                    // neither released nor selected again.
                    manager.lastPosition = manager.currentPosition;
                    ShowActivity.onPageAttached(((ShowActivity.PagerListener) manager.pageListener).activity);
                }
            }
        }

        @Override
        public void a(View view) {
        }
    }

    @Override
    public void f(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_SETTLING:
                View settledView = snapHelper.a(this);

                // if snap view exist
                if (settledView != null) {
                    // Position of the snap view is looked up but not used
                    int settledPosition = i(settledView);
                }

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Look up the snap view
                snapHelper.a(this);
                break;
            // Example: lastPosition 2 and a snap on 3 set currentPosition to 3, release page 2 and
            // pause its video, set currentIndex to 3, then set lastPosition to 3. The early
            // returns leave both positions unchanged.
            case RecyclerView.SCROLL_STATE_IDLE:
                // get current view
                View foundView = snapHelper.a(this);

                // If no view found
                if (foundView == null) {
                    return;
                }

                // Get position of found view
                int current = i(foundView);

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
                            if (h.o.a.c.b().listener() != null) {
                                h.o.a.c.b().listener().onVideoPause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // If the page changed
                if (positionFound) {
                    // Show the newly selected page
                    int lastIndex = f() - 1;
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
