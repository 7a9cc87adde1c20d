// Stand-in for com.bumptech.glide:glide 4: ModelLoaderFactory (Glide passes a MultiModelLoaderFactory
// to build(); the stand-in's loaders need no other loaders).
package com.bumptech.glide.load.model;

public interface ModelLoaderFactory<T, Y> {

    ModelLoader<T, Y> build();
}
