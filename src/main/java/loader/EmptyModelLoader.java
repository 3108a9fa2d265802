package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * A {@link ModelLoader} that hands the model itself back as the loaded data.
 *
 * @param <Model> The type of the model.
 */
public final class EmptyModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * Shared stateless instance; the factory hands it out through an unchecked cast for any Model
     * type.
     */
    public static final EmptyModelLoader<?> EMPTY_MODEL_LOADER = new EmptyModelLoader<>();

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ModelFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model, so it matches whatever type it is registered for.
        return true;
    }

    public static final class ModelFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public ModelFetcher(Model model) {
            this.model = model;
        }

        @Override
        public Class<Model> getDataClass() {
            // The model's runtime class, so a subclass reports itself; a null model throws
            // NullPointerException.
            return (Class<Model>) model.getClass();
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback) {
            // Delivers synchronously on the caller's thread. Nothing is held, so cleanup and
            // cancel have nothing to do.
            callback.onDataReady(model);
        }
    }

    /**
     * Factory for producing {@link
     * EmptyModelLoader} instances.
     *
     * @param <Model> The type of the model.
     */
    public static final class EmptyModelLoaderFactory<Model>
      implements ModelLoaderFactory<Model, Model> {

        public static final EmptyModelLoaderFactory<?> FACTORY = new EmptyModelLoaderFactory<>();

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory factories) {
            // The unchecked cast works because the loader keeps no per-type state.
            return (ModelLoader<Model, Model>) EMPTY_MODEL_LOADER;
        }

        @Override
        public void teardown() {
          // Do nothing.
        }
    }
}
