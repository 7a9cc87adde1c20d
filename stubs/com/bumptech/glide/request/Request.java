// Stand-in for com.bumptech.glide:glide 4: Request, the part the stand-in uses.
package com.bumptech.glide.request;

public interface Request {

    void begin();

    /** Stops the request; a result that arrives later is dropped. */
    void clear();
}
