// Stand-in for com.github.bumptech.glide:okhttp3-integration 4: OkHttpUrlLoader, fetches GlideUrls
// with OkHttp (the real jar is on the classpath).
package com.bumptech.glide.integration.okhttp3;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public InputStream loadData(GlideUrl url) throws IOException {
        // Glide's OkHttp fetcher also sends the GlideUrl's headers and queues the call; this stub
        // sends no headers and blocks the calling thread until the response arrives.
        Response response = client.newCall(new Request.Builder().url(url.toStringUrl()).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Request failed with code: " + response.code());
        }
        return response.body().byteStream();
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private static volatile Call.Factory internalClient;
        private final Call.Factory client;

        public Factory() {
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            this.client = internalClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build() {
            return new OkHttpUrlLoader(client);
        }
    }
}
