// Stand-in for androidx.recyclerview (AAR-only): LinearLayoutManager, the part the app calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library, the reverseLayout argument is ignored, so items are never laid out from the
 * end. The visible-item searches read the View scroll offset, because this stub scrolls the
 * content rather than offsetting children.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    @Override
    int layoutOrientation() {
        return mOrientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? 0 : scrollContentBy(dx, HORIZONTAL);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? 0 : scrollContentBy(dy, VERTICAL);
    }

    /** Visible part of a child along the orientation: 0 = none, 1 = some, 2 = all. */
    int visibility(View child) {
        RecyclerView rv = mRecyclerView;
        int start = mOrientation == VERTICAL ? rv.getScrollY() : rv.getScrollX();
        int end = start + (mOrientation == VERTICAL ? rv.getHeight() : rv.getWidth());
        int cs = mOrientation == VERTICAL ? child.getTop() : child.getLeft();
        int ce = mOrientation == VERTICAL ? child.getBottom() : child.getRight();
        if (ce <= start || cs >= end || child.getVisibility() != View.VISIBLE) {
            return 0;
        }
        return cs >= start && ce <= end ? 2 : 1;
    }

    int findVisible(boolean first, int needed) {
        int n = getChildCount();
        for (int k = 0; k < n; k++) {
            int i = first ? k : n - 1 - k;
            if (visibility(getChildAt(i)) >= needed) {
                return getPosition(getChildAt(i));
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, 1);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, 1);
    }
}
