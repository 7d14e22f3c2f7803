/*
 * Passes a model straight through as its own data, so Glide can decode objects it already holds in
 * memory without fetching anything. The factory returns one shared loader for every model type.
 * The loader keys each load by the model object. Its fetcher hands that same object to the
 * callback at once, reported as local data.
 */
package app.loader;

import app.cache.key.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * One stateless instance serves every model type. This is why the factory can cast it to any
     * Model.
     */
    public final static IdentityModelLoader<?> instance = new IdentityModelLoader<>();

    @Deprecated
    public IdentityModelLoader() {}

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model without inspecting it.
        return true;
    }

    public static class IdentityModelFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final IdentityModelFactory<?> instance = new IdentityModelFactory<>();

        @Deprecated
        public IdentityModelFactory() {}

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return (ModelLoader<Model, Model>) IdentityModelLoader.instance;
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    public static class IdentityDataFetcher<Model> implements DataFetcher<Model> {

        public final Model model;

        public IdentityDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void cancel() {
            //No-op.
        }

        @Override
        public void cleanup() {
            //No-op.
        }

        @Override
        public Class<Model> getDataClass() {
            // The data class is the runtime class of the model, so decoders are matched against
            // the concrete subclass. The model must not be null here, because getClass would
            // throw.
            @SuppressWarnings("unchecked")
            Class<Model> type = (Class<Model>) model.getClass();
            return type;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback) {
            // Delivers synchronously on the calling thread. Nothing is opened, so cancel and
            // cleanup have nothing to do.
            callback.onDataReady(model);
        }
    }
}
