/*
 * Shows emptyView when the adapter has no items and sets it to GONE otherwise. The check runs
 * whenever the adapter reports onChanged, and setAdapter moves the observer from the old adapter
 * to the new one.
 */
package com.vallavik.core.folderpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView subclass that can display an empty view.
 */

public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    /**
     * Only onChanged is overridden, so notifyDataSetChanged triggers a check while item-range
     * notifications do not.
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateEmptyState() {
        if (emptyView != null) {
            // An adapter must be set whenever emptyView is non-null, since getAdapter() is
            // dereferenced here.
            final boolean emptyViewVisible = getAdapter().getItemCount() > 0 ? false : true;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is unregistered from the old adapter so that its changes stop driving this
        // view.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /**
     * The state is applied at once, which is why an adapter has to be set before this is called.
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
        updateEmptyState();
    }
}
