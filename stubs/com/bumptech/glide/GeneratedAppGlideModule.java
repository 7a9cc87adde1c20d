// Stand-in for com.bumptech.glide:glide 4: GeneratedAppGlideModule, the base of the class Glide's
// annotation processor generates from the app's AppGlideModule.
package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

abstract class GeneratedAppGlideModule extends AppGlideModule {

    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return null;
    }
}
