package app.image.codec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for writing data from a resource to a file.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends DiskCacheEncoder<Resource<T>> {
  /**
   * Given the available {@link DecodeOptions} return an appropriate {@link EncodeStrategy}.
   *
   * @param options The set of options to apply when encoding.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull DecodeOptions options);
}
