// Stand-in for androidx.viewpager (AAR-only): ViewPager, the part the app calls.
// Plain version: the pages within the offscreen limit are instantiated from the adapter and laid
// out side by side, one page wide each; the current page is scrolled into view.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves between pages only by instant jumps. setCurrentItem ignores smoothScroll, a release
 * settles at once, and every page is one container width wide, ignoring getPageWidth and margins.
 * The real class animates scrolls and flings.
 */
public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    static class ItemInfo {
        Object object;
        int position;
    }

    final ArrayList<ItemInfo> mItems = new ArrayList<>();
    PagerAdapter mAdapter;
    int mCurItem;
    int mOffscreenPageLimit = 1;
    List<OnPageChangeListener> mOnPageChangeListeners;
    PageTransformer mPageTransformer;
    PagerObserver mObserver;
    int mScrollState = SCROLL_STATE_IDLE;
    float mDownX;
    float mLastX;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (int i = 0; i < mItems.size(); i++) {
                ItemInfo ii = mItems.get(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            super.scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            if (mObserver == null) {
                mObserver = new PagerObserver();
            }
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = mCurItem != item;
        mCurItem = item;
        populate();
        scrollToCurrent();
        if (changed) {
            dispatchOnPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    /**
     * reverseDrawingOrder is ignored and children draw in the order they were added; the real
     * class can reverse the drawing order for the transformer.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
        applyTransformer();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<>();
        }
        mOnPageChangeListeners.add(listener);
    }

    void dispatchOnPageSelected(int position) {
        if (mOnPageChangeListeners != null) {
            for (int i = 0; i < mOnPageChangeListeners.size(); i++) {
                mOnPageChangeListeners.get(i).onPageSelected(position);
            }
        }
    }

    void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        if (mOnPageChangeListeners != null) {
            for (int i = 0; i < mOnPageChangeListeners.size(); i++) {
                mOnPageChangeListeners.get(i).onPageScrolled(position, offset, offsetPixels);
            }
        }
    }

    void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        if (mOnPageChangeListeners != null) {
            for (int i = 0; i < mOnPageChangeListeners.size(); i++) {
                mOnPageChangeListeners.get(i).onPageScrollStateChanged(state);
            }
        }
    }

    ItemInfo infoForPosition(int position) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).position == position) {
                return mItems.get(i);
            }
        }
        return null;
    }

    ItemInfo infoForChild(View child) {
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo ii = mItems.get(i);
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /** Instantiates the pages around the current one and destroys those out of range. */
    void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = mAdapter.instantiateItem(this, pos);
                mItems.add(ii);
            }
        }
        ItemInfo cur = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else if (newPos >= 0) {
                // Only this entry moves. The current index does not follow the current page to its
                // new position, as it does in the real class.
                ii.position = newPos;
            }
        }
        mAdapter.finishUpdate(this);
        int count = mAdapter.getCount();
        if (mCurItem >= count) {
            mCurItem = Math.max(0, count - 1);
        }
        populate();
        scrollToCurrent();
    }

    void scrollToCurrent() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        super.scrollTo(mCurItem * width, 0);
        dispatchOnPageScrolled(mCurItem, 0f, 0);
        applyTransformer();
    }

    void applyTransformer() {
        if (mPageTransformer == null || mAdapter == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float position = width == 0 ? 0 : (float) (child.getLeft() - getPaddingLeft() - getScrollX()) / width;
            mPageTransformer.transformPage(child, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(cw, ch);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = mAdapter != null ? infoForChild(child) : null;
            int left = getPaddingLeft() + (ii != null ? ii.position : 0) * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        super.scrollTo(mCurItem * width, 0);
        applyTransformer();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mLastX = mDownX;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Any horizontal move past a fixed 16 pixels is taken, with no check for vertical
            // drags or scrollable children. The real class uses the system touch slop and leaves
            // such gestures to the child.
            return Math.abs(ev.getX() - mDownX) > 16;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = mDownX;
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                int max = (mAdapter.getCount() - 1) * width;
                int x = Math.max(0, Math.min(max, getScrollX() + (int) (mLastX - ev.getX())));
                super.scrollTo(x, 0);
                mLastX = ev.getX();
                if (width > 0) {
                    dispatchOnPageScrolled(x / width, (float) (x % width) / width, x % width);
                }
                applyTransformer();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = mDownX - ev.getX();
                int target = mCurItem;
                // The target page depends on distance alone, a third of the width, whatever the
                // speed; the real class also weighs fling velocity.
                if (width > 0 && Math.abs(moved) > width / 3f) {
                    target = moved > 0 ? mCurItem + 1 : mCurItem - 1;
                }
                // SETTLING and then IDLE are reported within this one call, since no settle
                // animation runs; in the real class IDLE comes when the scroll ends.
                setScrollState(SCROLL_STATE_SETTLING);
                setCurrentItem(target, true);
                scrollToCurrent();
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return false;
    }

    class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
