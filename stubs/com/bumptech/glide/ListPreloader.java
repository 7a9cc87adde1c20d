// Stand-in for com.bumptech.glide:glide 4: ListPreloader, the part the app calls (through
// RecyclerViewPreloader). While the list scrolls it starts loads for the next maxPreload items in
// the scroll direction. The stand-in has no cache, so a preload only fetches and decodes ahead.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.AbsListView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class ListPreloader<T> implements AbsListView.OnScrollListener {
    private final int maxPreload;
    private final PreloadModelProvider<T> preloadModelProvider;
    private final PreloadSizeProvider<T> preloadDimensionProvider;
    private int lastEnd;
    private int lastStart;
    private int lastFirstVisible = -1;
    private int totalItemCount;
    private boolean isIncreasing = true;

    /**
     * requestManager is ignored here; Glide keeps it so it can clear its preload targets when the
     * scroll direction changes.
     */
    public ListPreloader(RequestManager requestManager, PreloadModelProvider<T> preloadModelProvider,
                         PreloadSizeProvider<T> preloadDimensionProvider, int maxPreload) {
        this.preloadModelProvider = preloadModelProvider;
        this.preloadDimensionProvider = preloadDimensionProvider;
        this.maxPreload = maxPreload;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
        totalItemCount = totalCount;
        if (firstVisible > lastFirstVisible) {
            preload(firstVisible + visibleCount, true);
        } else if (firstVisible < lastFirstVisible) {
            preload(firstVisible, false);
        }
        lastFirstVisible = firstVisible;
    }

    private void preload(int start, boolean increasing) {
        // Here a change of direction only resets the range, while Glide also cancels the preloads
        // still running in the old direction.
        if (isIncreasing != increasing) {
            isIncreasing = increasing;
            lastStart = 0;
            lastEnd = 0;
        }
        int from = start;
        int to = start + (increasing ? maxPreload : -maxPreload);
        int rangeStart;
        int rangeEnd;
        if (from < to) {
            rangeStart = Math.max(lastEnd, from);
            rangeEnd = to;
        } else {
            rangeStart = to;
            rangeEnd = Math.min(lastStart, from);
        }
        rangeEnd = Math.min(totalItemCount, rangeEnd);
        rangeStart = Math.min(totalItemCount, Math.max(0, rangeStart));
        if (from < to) {
            for (int i = rangeStart; i < rangeEnd; i++) {
                preloadAdapterPosition(preloadModelProvider.getPreloadItems(i), i);
            }
        } else {
            for (int i = rangeEnd - 1; i >= rangeStart; i--) {
                preloadAdapterPosition(preloadModelProvider.getPreloadItems(i), i);
            }
        }
        lastStart = rangeStart;
        lastEnd = rangeEnd;
    }

    @SuppressWarnings("unchecked")
    private void preloadAdapterPosition(List<T> items, int position) {
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (item == null) {
                continue;
            }
            int[] dimensions = preloadDimensionProvider.getPreloadSize(item, position, i);
            if (dimensions == null) {
                continue;
            }
            RequestBuilder<Object> requestBuilder =
                    (RequestBuilder<Object>) preloadModelProvider.getPreloadRequestBuilder(item);
            if (requestBuilder != null) {
                // Each load gets a fresh target that is never cleared, whereas Glide reuses a
                // queue of maxPreload + 1 targets, so reusing a target clears its older preload.
                requestBuilder.into(new PreloadTarget(dimensions[0], dimensions[1]));
            }
        }
    }

    public interface PreloadModelProvider<U> {
        List<U> getPreloadItems(int position);

        RequestBuilder<?> getPreloadRequestBuilder(U item);
    }

    public interface PreloadSizeProvider<T> {
        int[] getPreloadSize(T item, int adapterPosition, int perItemPosition);
    }

    private static final class PreloadTarget implements Target<Object> {
        private final int photoWidth;
        private final int photoHeight;
        private Request request;

        PreloadTarget(int photoWidth, int photoHeight) {
            this.photoWidth = photoWidth;
            this.photoHeight = photoHeight;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
        }

        @Override
        public void onResourceReady(Object resource) {
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            cb.onSizeReady(photoWidth, photoHeight);
        }

        @Override
        public void setRequest(Request request) {
            this.request = request;
        }

        @Override
        public Request getRequest() {
            return request;
        }
    }
}
