// Stand-in for androidx.recyclerview (AAR-only): PagerSnapHelper, the part the app calls.
package androidx.recyclerview.widget;

import android.view.View;

/** Snaps the child whose centre is nearest the RecyclerView's centre. */
public class PagerSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        RecyclerView rv = layoutManager.mRecyclerView;
        if (layoutManager.canScrollHorizontally()) {
            // The library centres within the padded area using decorated child bounds; this stub
            // ignores padding and decoration offsets.
            out[0] = (targetView.getLeft() + targetView.getRight()) / 2 - (rv.getScrollX() + rv.getWidth() / 2);
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = (targetView.getTop() + targetView.getBottom()) / 2 - (rv.getScrollY() + rv.getHeight() / 2);
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        RecyclerView rv = layoutManager.mRecyclerView;
        if (rv == null || layoutManager.getChildCount() == 0) {
            return null;
        }
        boolean vertical = layoutManager.canScrollVertically();
        int center = vertical ? rv.getScrollY() + rv.getHeight() / 2 : rv.getScrollX() + rv.getWidth() / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int c = vertical ? (child.getTop() + child.getBottom()) / 2 : (child.getLeft() + child.getRight()) / 2;
            if (Math.abs(c - center) < best) {
                best = Math.abs(c - center);
                closest = child;
            }
        }
        return closest;
    }
}
