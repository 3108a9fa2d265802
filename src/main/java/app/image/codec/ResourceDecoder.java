package app.image.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding resources of a particular type.
 *
 * @param <T> The type of data that will be decoded.
 * @param <Z> The type of the data that will be decoded into.
 */
public interface ResourceDecoder<T, Z> {

  /**
   * Returns true if this decoder can decode the given source.
   *
   * @param source  The data to be decoded.
   * @param options The set of options.
   */
  boolean handles(@NonNull T source, @NonNull DecodeOptions options) throws IOException;

  /**
   * Returns a resource containing decoded data.
   *
   * @param source The source to decode data from.
   * @param width  The ideal width in pixels to decode to.
   * @param height The ideal height in pixels to decode to.
   * @param options The set of options.
   */
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull DecodeOptions options)
      throws IOException;
}
