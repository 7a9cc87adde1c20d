// Stand-in for com.bumptech.glide:glide 4: DownsampleStrategy, as a type only (the app's generated
// classes override downsample(DownsampleStrategy); the stand-in decodes at full size).
package com.bumptech.glide.load.resource.bitmap;

public abstract class DownsampleStrategy {
}
