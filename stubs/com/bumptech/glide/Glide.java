// Stand-in for com.bumptech.glide:glide 4 (the real library needs androidx at run time): Glide, the
// part the app calls. One instance per process, set up from the annotation-generated module.
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    private static volatile Glide glide;

    private final Context context;
    /**
     * The registry starts empty, while Glide registers its built-in loaders and decoders before
     * the app's module runs.
     */
    private final Registry registry = new Registry();
    private final RequestManagerRetriever requestManagerRetriever;

    Glide(Context context, RequestManagerRetriever requestManagerRetriever) {
        this.context = context;
        this.requestManagerRetriever = requestManagerRetriever;
    }

    /**
     * Unlike Glide, there is no guard against a recursive call made during initialization, and
     * modules declared in the manifest are never read.
     */
    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    initializeGlide(context.getApplicationContext());
                }
            }
        }
        return glide;
    }

    private static void initializeGlide(Context applicationContext) {
        GeneratedAppGlideModule module = null;
        try {
            module = (GeneratedAppGlideModule) Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl")
                    .getDeclaredConstructor(Context.class).newInstance(applicationContext);
        } catch (ReflectiveOperationException e) {
            Log.w("Glide", "Failed to find GeneratedAppGlideModule, the app's AppGlideModule is not used", e);
        }
        GlideBuilder builder = new GlideBuilder();
        if (module != null) {
            builder.setRequestManagerFactory(module.getRequestManagerFactory());
            module.applyOptions(applicationContext, builder);
        }
        Glide result = builder.build(applicationContext);
        if (module != null) {
            module.registerComponents(applicationContext, result, result.registry);
        }
        glide = result;
    }

    public static RequestManager with(Context context) {
        return get(context).getRequestManagerRetriever().get(context);
    }

    public static RequestManager with(Fragment fragment) {
        if (fragment.getContext() == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached");
        }
        return get(fragment.getContext()).getRequestManagerRetriever().get(fragment);
    }

    public Context getContext() {
        return context;
    }

    public Registry getRegistry() {
        return registry;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }
}
