// Stand-in for com.bumptech.glide:glide 4: ModelLoader, reduced to what the stand-in needs: Glide
// builds LoadData around a DataFetcher, the stand-in's loader opens the data at once (it is called
// off the main thread).
package com.bumptech.glide.load.model;

import java.io.IOException;

public interface ModelLoader<Model, Data> {

    Data loadData(Model model) throws IOException;
}
