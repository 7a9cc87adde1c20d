// Stand-in for com.bumptech.glide:glide 4: Option, as a type only (the app's generated GlideOptions
// and GlideRequest override set(Option, Object); the app defines no option of its own).
package com.bumptech.glide.load;

public final class Option<T> {

    private Option() {
    }
}
