// Stand-in for com.bumptech.glide:glide 4: DataSource, the values the stand-in reports (it has no
// caches, so no cache sources).
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE
}
