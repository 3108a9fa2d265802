package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A {@link ModelLoader} for byte arrays.
 *
 * @param <Data> The type of data loaded from byte arrays once the array is decoded.
 */
public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
  public final ByteArrayDecoder<Data> decoder;

  /**
   * Interface for decoding byte arrays to their final data types.
   *
   * @param <Data> The type of decoded data.
   */
  public interface ByteArrayDecoder<Data> {

    /**
     * Return the decoded version of the given byte array.
     *
     * @param bytes The byte array to convert.
     */
    Data convert(byte[] bytes);

    /**
     * Get the decoded data's class.
     *
     * @return The class of the type this decoder converts to.
     */
    Class<Data> getDataClass();
  }

  public ByteArrayLoader(ByteArrayDecoder<Data> decoder) {
    this.decoder = decoder;
  }

  @Override
  public LoadData<Data> buildLoadData(byte[] bytes, int width, int height, Options options) {
    return new ModelLoader.LoadData<>(new ObjectKey(bytes),
      new ByteArrayFetcher<>(bytes, decoder));
  }

  @Override
  public boolean handles(byte[] bytes) {
    // Any array is accepted, including an empty one.
    return true;
  }


  /**
   * Factory for loading {@link ByteBuffer}s from byte arrays.
   */
  public static final class ByteArrayBufferLoaderFactory
    implements ModelLoaderFactory<byte[], ByteBuffer> {

    @Override
    public ModelLoader<byte[], ByteBuffer> build(
      MultiModelLoaderFactory factories) {
      // Each build returns a new loader with a fresh converter; the converters hold no state.
      return new ByteArrayLoader<>(new ByteBufferConverter());
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link InputStream}s from byte arrays.
   */
  public static final class ByteArrayStreamLoaderFactory implements ModelLoaderFactory<byte[], InputStream> {

    @Override
    public ModelLoader<byte[], InputStream> build(
      MultiModelLoaderFactory factories) {
      return new ByteArrayLoader<>(new InputStreamConverter());
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Fetches data from a byte array.
   *
   * @param <Data> The type of the data that will be loaded from the byte array.
   */
  public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
    public final byte[] bytes;
    public final ByteArrayDecoder<Data> converter;

    /**
     * Keeps the caller's array without copying, so changes made before loadData show up in the
     * result.
     */
    public ByteArrayFetcher(byte[] bytes, ByteArrayDecoder<Data> converter) {
      this.bytes = bytes;
      this.converter = converter;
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
    public Class<Data> getDataClass() {
      return converter.getDataClass();
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Data> callback) {
      // Converts synchronously on the caller's thread. Nothing is held afterwards, so cleanup and
      // cancel do nothing.
      callback.onDataReady(converter.convert(bytes));
    }
  }

}
