package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;

import java.io.InputStream;

/**
 * Loads {@link Uri}s with an asset model scheme using a given {@link
 * AssetFetcherFactory}.
 *
 * @param <Data> The type of data the {@link Uri}s will be translated to.
 */
public final class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
  private static final String ASSET_PATH_SEGMENT = "android_asset";
  private static final int ASSET_PREFIX_LENGTH =
    (ContentResolver.SCHEME_FILE + ":///" + ASSET_PATH_SEGMENT + "/").length();

  public final AssetManager assetManager;
  /**
   * Typed as Object, but the constructor only stores an AssetFetcherFactory, so the cast in
   * buildLoadData holds.
   */
  public final Object factory;

  /**
   * A factory for constructing fetchers that retrieve data for assets.
   *
   * @param <Data> The type of the data loaded for the asset.
   */
  public interface AssetFetcherFactory<Data> {
    DataFetcher<Data> createFetcher(AssetManager assetManager, String path);
  }

  public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
    this.assetManager = assetManager;
    this.factory = factory;
  }

  @Override
  public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
    return new ModelLoader.LoadData<>(new ObjectKey(uri), ((AssetFetcherFactory<Data>) factory).createFetcher(assetManager,
      uri.toString().substring(ASSET_PREFIX_LENGTH)));
  }

  @Override
  public boolean handles(Uri uri) {
    return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
      && !uri.getPathSegments().isEmpty()
      && ASSET_PATH_SEGMENT.equals(uri.getPathSegments().get(0));
  }

  /**
   * Factory for loading {@link InputStream}s from Uris and {@link
   * android.net.Uri}s with the "file://android_asset/" scheme.
   */
  public static final class AssetStreamLoaderFactory
    implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
    public final AssetManager assetManager;

    public AssetStreamLoaderFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public DataFetcher<InputStream> createFetcher(
      AssetManager assetManager, String path) {
      // Uses the manager passed in as the parameter, which buildLoadData takes from the loader's
      // own field.
      return new StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public ModelLoader<Uri, InputStream> build(
      MultiModelLoaderFactory factories) {
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from Uris and {@link
   * android.net.Uri}s with a file scheme whose path has "android_asset" as its first segment.
   */
  public static final class AssetFileDescriptorLoaderFactory
    implements ModelLoaderFactory<Uri, AssetFileDescriptor>, AssetFetcherFactory<AssetFileDescriptor> {
    public final AssetManager assetManager;

    public AssetFileDescriptorLoaderFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> createFetcher(
      AssetManager assetManager, String path) {
      return new FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(
      MultiModelLoaderFactory factories) {
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
