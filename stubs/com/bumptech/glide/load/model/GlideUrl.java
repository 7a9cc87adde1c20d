// Stand-in for com.bumptech.glide:glide 4: GlideUrl, an http(s) URL to load.
package com.bumptech.glide.load.model;

import java.net.MalformedURLException;
import java.net.URL;

public class GlideUrl {
    private final String stringUrl;

    /**
     * Glide rejects a null or empty URL here; this stub keeps it.
     */
    public GlideUrl(String url) {
        this.stringUrl = url;
    }

    public String toStringUrl() {
        return stringUrl;
    }

    public URL toURL() throws MalformedURLException {
        return new URL(stringUrl);
    }

    @Override
    public String toString() {
        return stringUrl;
    }
}
