// Stand-in for com.bumptech.glide:glide 4: TransitionOptions, as a type (the stand-in does not
// animate the change from placeholder to image).
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
}
