// Stand-in for com.bumptech.glide:glide 4: Registry, the model loaders registered by the app's
// AppGlideModule (the stand-in decodes everything else itself).
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    private final List<Entry> entries = new ArrayList<>();

    public <Model, Data> Registry replace(Class<Model> modelClass, Class<Data> dataClass,
                                          ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        synchronized (entries) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i).modelClass == modelClass && entries.get(i).dataClass == dataClass) {
                    entries.remove(i);
                }
            }
            entries.add(new Entry(modelClass, dataClass, factory));
        }
        return this;
    }

    /**
     * Loaders are picked by model class alone, with no per-model handles check, and a model no
     * entry matches gives an empty list, where Glide throws NoModelLoaderAvailableException.
     */
    @SuppressWarnings("unchecked")
    public <Model> List<ModelLoader<Model, ?>> getModelLoaders(Model model) {
        List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
        synchronized (entries) {
            for (Entry entry : entries) {
                if (entry.modelClass.isInstance(model)) {
                    loaders.add((ModelLoader<Model, ?>) entry.factory.build());
                }
            }
        }
        return loaders;
    }

    private static final class Entry {
        final Class<?> modelClass;
        final Class<?> dataClass;
        final ModelLoaderFactory<?, ?> factory;

        Entry(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory<?, ?> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
