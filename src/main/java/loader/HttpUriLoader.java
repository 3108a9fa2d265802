package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import android.net.Uri;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper for loading http/https {@link Uri}s.
 *
 * @param <Data> The type of data that will be obtained for the given {@link Uri}s.
 */
public final class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Lowercase only; a Uri with scheme "HTTP" is not handled.
     */
    public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
        new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // Delegates to the GlideUrl loader with default headers; width, height and options pass
        // through unchanged.
        GlideUrl glideUrl = new GlideUrl(uri.toString(), Headers.DEFAULT);
        return urlLoader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from Urls.
     */
    public static final class HttpUriLoaderFactory
      implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            // The URL loader is looked up from the registry once at build time, not once per
            // request.
            return new HttpUriLoader<>(factories.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
          // Do nothing.
        }
    }
}
