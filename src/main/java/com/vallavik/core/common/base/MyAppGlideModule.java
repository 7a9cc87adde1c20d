/*
 * Glide setup that leaves the builder options at their defaults and fetches every GlideUrl image
 * through an OkHttp3-backed loader.
 */
package com.vallavik.core.common.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public final class MyAppGlideModule extends AppGlideModule {

  @Override public void applyOptions(Context context, GlideBuilder builder) {
  }

  @Override public void registerComponents(Context context, Glide glide, Registry registry) {
    // replace removes Glide's default GlideUrl-to-InputStream loaders, so network URL loads go
    // through OkHttp only.
    registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory());
  }
}
