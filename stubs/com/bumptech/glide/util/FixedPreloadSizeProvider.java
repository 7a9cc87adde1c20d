// Stand-in for com.bumptech.glide:glide 4: FixedPreloadSizeProvider, one size for every preload.
package com.bumptech.glide.util;

import com.bumptech.glide.ListPreloader;

public class FixedPreloadSizeProvider<T> implements ListPreloader.PreloadSizeProvider<T> {
    private final int[] size;

    public FixedPreloadSizeProvider(int width, int height) {
        this.size = new int[] {width, height};
    }

    @Override
    public int[] getPreloadSize(T item, int adapterPosition, int itemPosition) {
        return new int[] {size[0], size[1]};
    }
}
