package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads local {@link Uri}s (file, content and android.resource) through a {@link UriFetcherFactory}.
 *
 * @param <Data> The type of data retrieved from the loaded Uris (InputStream, FileDescriptor etc).
 */
public final class UriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Only these three schemes count as local. Any other scheme, including the null scheme of a
     * relative Uri, makes handles return false.
     */
    public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
        new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT,
          ContentResolver.SCHEME_ANDROID_RESOURCE)));

    /**
     * Typed as Object, but the constructor only ever stores a UriFetcherFactory, so the cast in
     * buildLoadData holds.
     */
    public final Object factory;

    /**
     * A fetcher factory for retriving data of some type from a given Uri.
     *
     * @param <Data> The type of the data that will be retrieved.
     */
    public interface UriFetcherFactory<Data> {
        DataFetcher<Data> createFetcher(Uri uri);
    }

    public UriLoader(UriFetcherFactory<Data> factory) {
        this.factory = factory;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // Width, height and options are ignored; the fetcher depends only on which factory built
        // this loader.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), ((UriFetcherFactory<Data>) factory).createFetcher(uri));
    }

    /**
     * Returns true if the given Uri is a local Uri, false otherwise.
     *
     * <p>Local uris are {@link ContentResolver#SCHEME_ANDROID_RESOURCE android.resource://} uris,
     * {@link ContentResolver#SCHEME_CONTENT content://} uris or {@link
     * ContentResolver#SCHEME_FILE file://} uris.
     *
     * @param uri The uri to check.
     */
    @Override
    public boolean handles(Uri uri) {
        // A relative Uri has a null scheme, and contains(null) is false for this set.
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for loading
     * {@link InputStream}s from Uris.
     */
    public static final class StreamUriFactory implements ModelLoaderFactory<Uri, InputStream>,
      UriFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public StreamUriFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            // Each factory passes itself as the fetcher factory, so the loader's data type follows
            // from the factory that built it.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
          // Do nothing.
        }

        @Override
        public DataFetcher<InputStream> createFetcher(Uri uri) {
            return new StreamLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from Uris.
     */
    public static final class FileDescriptorUriFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public FileDescriptorUriFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(
          MultiModelLoaderFactory factories) {
            // Same pattern: this factory also serves as the fetcher source for file descriptors.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
          // Do nothing.
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * Factory for loading {@link AssetFileDescriptor}s from Uris.
     */
    public static final class AssetFileDescriptorUriFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorUriFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory factories) {
            // Same pattern: this factory also serves as the fetcher source for asset file
            // descriptors.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
          // Do nothing.
        }

        @Override
        public DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }
}
