// Stand-in for com.bumptech.glide:glide 4: Key, as a type only (it names cache entries in Glide;
// the stand-in caches nothing).
package com.bumptech.glide.load;

public interface Key {
}
