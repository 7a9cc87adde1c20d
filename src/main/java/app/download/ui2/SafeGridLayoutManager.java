/*
 * GridLayoutManager that always refuses vertical scrolling, so the RecyclerView using it never
 * scrolls vertically on its own.
 */
package app.download.ui2;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose canScrollVertically() override always answers false.
 */
public class SafeGridLayoutManager extends GridLayoutManager {

    public SafeGridLayoutManager(
            DownloadModelAdapter adapterReference, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
