// Stand-in for com.bumptech.glide:glide 4: GlideException, the failure handed to RequestListener.
package com.bumptech.glide.load.engine;

public final class GlideException extends Exception {

    public GlideException(String detailMessage) {
        super(detailMessage);
    }

    public GlideException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
