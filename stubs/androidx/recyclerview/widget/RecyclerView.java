// Stand-in for androidx.recyclerview (AAR-only): RecyclerView, the part the app calls.
// Plain version: every adapter position gets a bound child view, laid out by the LayoutManager as a
// vertical/horizontal list or grid; children are created and re-bound in the layout pass after setAdapter,
// setLayoutManager or a notify* call (changes: a posted re-bind); scrolling moves the content.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Child index always equals adapter position here. The library creates children only for the
 * laid-out range and offsets them when scrolling. This stub moves all content with the View scroll
 * offset, so getScrollX and getScrollY change here but stay 0 in the library.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    final ArrayList<OnChildAttachStateChangeListener> mAttachListeners = new ArrayList<>();
    final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    OnFlingListener mOnFlingListener;
    int mScrollState = SCROLL_STATE_IDLE;
    boolean mDataDirty;
    boolean mPopulating;
    float mLastX, mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAllHolders();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        super.scrollTo(0, 0);
        markDataDirty();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.onDetachedFromWindow(this, mRecycler);
            mLayout.mRecyclerView = null;
        }
        removeAllHolders();
        mLayout = layout;
        if (layout != null) {
            // The library throws IllegalStateException when the layout manager is already attached
            // to another RecyclerView; this stub takes it over without a check. It also calls
            // onAttachedToWindow at once, where the library waits until the RecyclerView is
            // attached to a window.
            layout.mRecyclerView = this;
            layout.onAttachedToWindow(this);
        }
        markDataDirty();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mAttachListeners.add(listener);
    }

    public OnFlingListener getOnFlingListener() {
        return mOnFlingListener;
    }

    public void setOnFlingListener(OnFlingListener listener) {
        mOnFlingListener = listener;
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (mLayout != null) {
            mLayout.onScrollStateChanged(state);
        }
        onScrollStateChanged(state);
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrollStateChanged(this, state);
        }
    }

    public void onScrollStateChanged(int state) {
    }

    public void onScrolled(int dx, int dy) {
    }

    // ---- holders -----------------------------------------------------------------------------

    /** The children are created or re-bound on the next layout pass, as the library does. */
    void markDataDirty() {
        mDataDirty = true;
        requestLayout();
    }

    /** Creates or re-binds one child per adapter position, in position order. */
    void populate() {
        if (mAdapter == null || mLayout == null) {
            return;
        }
        if (mPopulating) {
            mDataDirty = true;
            return;
        }
        mPopulating = true;
        mDataDirty = false;
        int count = mAdapter.getItemCount();
        mState.mItemCount = count;
        for (int pos = 0; pos < count; pos++) {
            int type = mAdapter.getItemViewType(pos);
            ViewHolder holder = pos < getChildCount() ? getChildViewHolder(getChildAt(pos)) : null;
            if (holder != null && holder.mItemViewType != type) {
                detachHolderAt(pos);
                holder = null;
            }
            if (holder == null) {
                holder = mRecycler.obtain(type);
                if (holder == null) {
                    holder = mAdapter.createViewHolder(this, type);
                }
                holder.mOwner = this;
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                LayoutParams rvlp;
                if (lp == null) {
                    rvlp = (LayoutParams) generateDefaultLayoutParams();
                } else if (!(lp instanceof LayoutParams)) {
                    rvlp = (LayoutParams) generateLayoutParams(lp);
                } else {
                    rvlp = (LayoutParams) lp;
                }
                rvlp.mViewHolder = holder;
                holder.mPosition = pos;
                mAdapter.bindViewHolder(holder, pos);
                addViewInLayout(holder.itemView, pos, rvlp, true);
                mAdapter.onViewAttachedToWindow(holder);
                for (int i = 0; i < mAttachListeners.size(); i++) {
                    mAttachListeners.get(i).onChildViewAttachedToWindow(holder.itemView);
                }
            } else {
                holder.mPosition = pos;
                mAdapter.bindViewHolder(holder, pos);
            }
        }
        while (getChildCount() > count) {
            detachHolderAt(getChildCount() - 1);
        }
        mPopulating = false;
        // a notify* call made while binding is applied on the next measure pass
        requestLayout();
        invalidate();
    }

    void rebind(int start, int count, Object payload) {
        if (mAdapter == null || mLayout == null || mPopulating) {
            populate();
            return;
        }
        for (int pos = start; pos < start + count && pos < getChildCount(); pos++) {
            ViewHolder holder = getChildViewHolder(getChildAt(pos));
            if (holder.mItemViewType != mAdapter.getItemViewType(pos)) {
                populate();
                return;
            }
            List<Object> payloads = new ArrayList<>();
            if (payload != null) {
                payloads.add(payload);
            }
            holder.mPosition = pos;
            mAdapter.onBindViewHolder(holder, pos, payloads);
        }
        requestLayout();
        invalidate();
    }

    void detachHolderAt(int index) {
        View child = getChildAt(index);
        ViewHolder holder = getChildViewHolder(child);
        for (int i = 0; i < mAttachListeners.size(); i++) {
            mAttachListeners.get(i).onChildViewDetachedFromWindow(child);
        }
        removeViewsInLayout(index, 1);
        if (holder != null && mAdapter != null) {
            mAdapter.onViewDetachedFromWindow(holder);
            mAdapter.onViewRecycled(holder);
            holder.mPosition = NO_POSITION;
            mRecycler.recycle(holder);
        }
    }

    void removeAllHolders() {
        while (getChildCount() > 0) {
            detachHolderAt(getChildCount() - 1);
        }
        mRecycler.clear();
    }

    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + mAdapter + ", layout:" + mLayout + ", context:" + getContext();
    }

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every position has a bound child here, so any valid position finds a holder. The library
        // returns null for positions outside the laid-out range, and also while a data-set change
        // is waiting for layout.
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        return getChildViewHolder(getChildAt(position));
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    // ---- measure / layout / draw -------------------------------------------------------------

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mDataDirty) {
            populate();
        }
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mLayout.measureAll(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        mState.mItemCount = mAdapter != null ? mAdapter.getItemCount() : 0;
        mLayout.onLayoutChildren(mRecycler, mState);
        mLayout.onLayoutCompleted(mState);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (int i = 0; i < mItemDecorations.size(); i++) {
            mItemDecorations.get(i).onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (int i = 0; i < mItemDecorations.size(); i++) {
            mItemDecorations.get(i).onDrawOver(c, this, mState);
        }
    }

    Rect getItemDecorInsets(View child) {
        Rect insets = new Rect();
        Rect tmp = new Rect();
        for (int i = 0; i < mItemDecorations.size(); i++) {
            tmp.set(0, 0, 0, 0);
            mItemDecorations.get(i).getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return insets;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (mLayout == null) {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        return mLayout.generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    // ---- scrolling ---------------------------------------------------------------------------

    public void scrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // RecyclerView does not scroll to an absolute position; scrollBy / scrollToPosition do.
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        int dx = mLayout.canScrollHorizontally() ? mLayout.scrollHorizontallyBy(x, mRecycler, mState) : 0;
        int dy = mLayout.canScrollVertically() ? mLayout.scrollVerticallyBy(y, mRecycler, mState) : 0;
        if (dx != 0 || dy != 0) {
            dispatchOnScrolled(dx, dy);
        }
    }

    void offsetContent(int dx, int dy) {
        super.scrollTo(getScrollX() + dx, getScrollY() + dy);
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mLayout == null || !mLayout.canScrollVertically()) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < mLayout.maxScroll(VERTICAL);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mLayout == null || !mLayout.canScrollHorizontally()) {
            return false;
        }
        return direction < 0 ? getScrollX() > 0 : getScrollX() < mLayout.maxScroll(HORIZONTAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = e.getX();
            mLastY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mLayout != null) {
            float ddx = Math.abs(e.getX() - mLastX);
            float ddy = Math.abs(e.getY() - mLastY);
            // A fixed 8-pixel threshold stands in for the library's touch slop from
            // ViewConfiguration, so interception does not scale with screen density.
            return (mLayout.canScrollVertically() && ddy > 8) || (mLayout.canScrollHorizontally() && ddx > 8);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null || !isEnabled()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = e.getX();
                mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The library enters SCROLL_STATE_DRAGGING only once the finger passes the touch
                // slop, and it supports nested scrolling. This stub starts dragging and scrolling
                // on the first move event.
                setScrollState(SCROLL_STATE_DRAGGING);
                scrollBy((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
                mLastX = e.getX();
                mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState == SCROLL_STATE_DRAGGING && mOnFlingListener != null) {
                    // The library measures the release velocity and calls onFling only above the
                    // minimum fling velocity. When onFling returns false, it animates a fling.
                    // This stub always passes 0, 0, ignores the result and never flings.
                    mOnFlingListener.onFling(0, 0);
                }
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return false;
    }

    // ---- nested types ------------------------------------------------------------------------

    class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            markDataDirty();
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount, final Object payload) {
            // As in the library, a changed item is bound again on a later pass, not inside the notify call.
            post(new Runnable() {
                @Override
                public void run() {
                    rebind(positionStart, itemCount, payload);
                }
            });
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The library keeps existing holders, shifts their positions and animates the change.
            // Here the whole list is rebuilt on the next measure, re-binding each child from index
            // 0 to the position it now holds.
            markDataDirty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // As with inserts, a removal re-binds every child instead of shifting holders;
            // trailing children are dropped once the count shrinks.
            markDataDirty();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        boolean mRecyclable = true;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // The library returns the position after pending adapter updates, or NO_POSITION for a
            // removed item or after notifyDataSetChanged. Here it is the position from the last
            // bind, so between a notify call and the next layout pass it can be stale.
            return mOwner == null ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + mPosition + "}";
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder.getLayoutPosition();
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class OnFlingListener {
        public abstract boolean onFling(int velocityX, int velocityY);
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
        int mItemCount;
        int mTargetPosition = NO_POSITION;
    }

    /** Keeps detached holders by view type for reuse. */
    public final class Recycler {
        final ArrayList<ViewHolder> mScrap = new ArrayList<>();

        ViewHolder obtain(int type) {
            for (int i = 0; i < mScrap.size(); i++) {
                if (mScrap.get(i).mItemViewType == type) {
                    return mScrap.remove(i);
                }
            }
            return null;
        }

        void recycle(ViewHolder holder) {
            if (holder.mRecyclable) {
                // The library's pool keeps at most five holders per view type by default; this
                // scrap list has no limit.
                mScrap.add(holder);
            }
        }

        void clear() {
            mScrap.clear();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        /** Orientation the children are stacked in; LinearLayoutManager sets it. */
        int layoutOrientation() {
            return VERTICAL;
        }

        /** Number of columns (vertical) or rows (horizontal); GridLayoutManager sets it. */
        int layoutSpanCount() {
            return 1;
        }

        int layoutSpanSize(int position) {
            return 1;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }

        public void onScrollStateChanged(int state) {
        }

        public void onLayoutCompleted(State state) {
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        public int getItemCount() {
            Adapter a = mRecyclerView != null ? mRecyclerView.getAdapter() : null;
            return a != null ? a.getItemCount() : 0;
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + mRecyclerView.getItemDecorInsets(child).right;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + mRecyclerView.getItemDecorInsets(child).bottom;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
            RecyclerView rv = mRecyclerView;
            if (rv == null || position < 0) {
                return;
            }
            rv.mState.mTargetPosition = position;
            if (rv.isLayoutRequested() || position >= rv.getChildCount()) {
                // applied once the children are laid out
                rv.requestLayout();
                return;
            }
            applyTargetPosition();
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            // The library animates toward the position with a SmoothScroller over several frames,
            // and its base LayoutManager only logs an error. Here the jump is immediate, and both
            // state changes fire synchronously.
            recyclerView.setScrollState(SCROLL_STATE_SETTLING);
            scrollToPosition(position);
            recyclerView.setScrollState(SCROLL_STATE_IDLE);
        }

        void applyTargetPosition() {
            RecyclerView rv = mRecyclerView;
            int position = rv.mState.mTargetPosition;
            if (position == NO_POSITION || position >= rv.getChildCount()) {
                return;
            }
            rv.mState.mTargetPosition = NO_POSITION;
            View child = rv.getChildAt(position);
            int dx = 0;
            int dy = 0;
            if (layoutOrientation() == VERTICAL) {
                int target = Math.min(Math.max(child.getTop() - rv.getPaddingTop(), 0), maxScroll(VERTICAL));
                dy = target - rv.getScrollY();
            } else {
                int target = Math.min(Math.max(child.getLeft() - rv.getPaddingLeft(), 0), maxScroll(HORIZONTAL));
                dx = target - rv.getScrollX();
            }
            if (dx != 0 || dy != 0) {
                rv.offsetContent(dx, dy);
                rv.dispatchOnScrolled(dx, dy);
            }
        }

        int maxScroll(int orientation) {
            RecyclerView rv = mRecyclerView;
            int extent = 0;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View c = rv.getChildAt(i);
                extent = Math.max(extent, orientation == VERTICAL ? getDecoratedBottom(c) : getDecoratedRight(c));
            }
            if (orientation == VERTICAL) {
                return Math.max(0, extent + rv.getPaddingBottom() - rv.getHeight());
            }
            return Math.max(0, extent + rv.getPaddingRight() - rv.getWidth());
        }

        /** Moves the content by delta along the given orientation, within its bounds. */
        int scrollContentBy(int delta, int orientation) {
            RecyclerView rv = mRecyclerView;
            if (rv == null || rv.getChildCount() == 0) {
                return 0;
            }
            int current = orientation == VERTICAL ? rv.getScrollY() : rv.getScrollX();
            int target = Math.min(Math.max(current + delta, 0), maxScroll(orientation));
            int consumed = target - current;
            if (orientation == VERTICAL) {
                rv.offsetContent(0, consumed);
            } else {
                rv.offsetContent(consumed, 0);
            }
            return consumed;
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            }
            if (canScroll) {
                if (childDimension == LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                    return MeasureSpec.makeMeasureSpec(size, parentMode);
                }
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (parentMode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            return MeasureSpec.makeMeasureSpec(size, childDimension == LayoutParams.MATCH_PARENT ? parentMode : MeasureSpec.AT_MOST);
        }

        /** Measures every child in its cell and sizes the RecyclerView around them. */
        void measureAll(int widthSpec, int heightSpec) {
            RecyclerView rv = mRecyclerView;
            boolean vertical = layoutOrientation() == VERTICAL;
            int spans = Math.max(1, layoutSpanCount());
            int wMode = MeasureSpec.getMode(widthSpec);
            int hMode = MeasureSpec.getMode(heightSpec);
            int wSize = MeasureSpec.getSize(widthSpec);
            int hSize = MeasureSpec.getSize(heightSpec);
            int padH = rv.getPaddingLeft() + rv.getPaddingRight();
            int padV = rv.getPaddingTop() + rv.getPaddingBottom();
            int cross = vertical ? (wMode == MeasureSpec.UNSPECIFIED ? 0 : wSize - padH)
                    : (hMode == MeasureSpec.UNSPECIFIED ? 0 : hSize - padV);
            int main = 0;
            int maxCross = 0;
            int lineMain = 0;
            int span = 0;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int size = Math.min(spans, Math.max(1, layoutSpanSize(i)));
                if (span + size > spans) {
                    main += lineMain;
                    lineMain = 0;
                    span = 0;
                }
                Rect in = rv.getItemDecorInsets(child);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int cell = cross * size / spans;
                int cellMode = spans > 1 ? MeasureSpec.EXACTLY : (vertical ? wMode : hMode);
                int cwSpec;
                int chSpec;
                if (vertical) {
                    cwSpec = cross == 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : getChildMeasureSpec(cell, cellMode, in.left + in.right + lp.leftMargin + lp.rightMargin, lp.width, false);
                    chSpec = getChildMeasureSpec(hSize - padV, hMode, in.top + in.bottom + lp.topMargin + lp.bottomMargin, lp.height, true);
                } else {
                    chSpec = cross == 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : getChildMeasureSpec(cell, cellMode, in.top + in.bottom + lp.topMargin + lp.bottomMargin, lp.height, false);
                    cwSpec = getChildMeasureSpec(wSize - padH, wMode, in.left + in.right + lp.leftMargin + lp.rightMargin, lp.width, true);
                }
                child.measure(cwSpec, chSpec);
                int cw = child.getMeasuredWidth() + in.left + in.right + lp.leftMargin + lp.rightMargin;
                int ch = child.getMeasuredHeight() + in.top + in.bottom + lp.topMargin + lp.bottomMargin;
                lineMain = Math.max(lineMain, vertical ? ch : cw);
                maxCross = Math.max(maxCross, (vertical ? cw : ch) * spans / size);
                span += size;
            }
            main += lineMain;
            int w;
            int h;
            if (vertical) {
                w = wMode == MeasureSpec.EXACTLY ? wSize : wMode == MeasureSpec.AT_MOST ? wSize : maxCross + padH;
                h = hMode == MeasureSpec.EXACTLY ? hSize : hMode == MeasureSpec.AT_MOST ? Math.min(hSize, main + padV) : main + padV;
            } else {
                h = hMode == MeasureSpec.EXACTLY ? hSize : hMode == MeasureSpec.AT_MOST ? hSize : maxCross + padV;
                w = wMode == MeasureSpec.EXACTLY ? wSize : wMode == MeasureSpec.AT_MOST ? Math.min(wSize, main + padH) : main + padH;
            }
            rv.setMeasuredDimension(w, h);
        }

        /**
         * The library's base onLayoutChildren only logs an error and lays out nothing. This stub
         * lays out every child as a list or grid from layoutOrientation and layoutSpanCount, then
         * applies any pending scrollToPosition.
         */
        public void onLayoutChildren(Recycler recycler, State state) {
            RecyclerView rv = mRecyclerView;
            if (rv == null) {
                return;
            }
            boolean vertical = layoutOrientation() == VERTICAL;
            int spans = Math.max(1, layoutSpanCount());
            int cross = vertical ? rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()
                    : rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom();
            int main = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
            int lineMain = 0;
            int span = 0;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int size = Math.min(spans, Math.max(1, layoutSpanSize(i)));
                if (span + size > spans) {
                    main += lineMain;
                    lineMain = 0;
                    span = 0;
                }
                Rect in = rv.getItemDecorInsets(child);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int crossStart = (vertical ? rv.getPaddingLeft() : rv.getPaddingTop()) + cross * span / spans;
                int l;
                int t;
                if (vertical) {
                    l = crossStart + in.left + lp.leftMargin;
                    t = main + in.top + lp.topMargin;
                    lineMain = Math.max(lineMain, child.getMeasuredHeight() + in.top + in.bottom + lp.topMargin + lp.bottomMargin);
                } else {
                    l = main + in.left + lp.leftMargin;
                    t = crossStart + in.top + lp.topMargin;
                    lineMain = Math.max(lineMain, child.getMeasuredWidth() + in.left + in.right + lp.leftMargin + lp.rightMargin);
                }
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
                span += size;
            }
            applyTargetPosition();
        }
    }
}
