package app.image.codec;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Interface for encoding data to a file.
 *
 * @param <T> The type of data to be encoded.
 */
public interface DiskCacheEncoder<T> {
  /**
   * Writes the given data to the given file and returns true if the write completed successfully.
   *
   * @param data    The data to write.
   * @param file    The File to write the data to.
   * @param options The set of options to apply when encoding.
   */
  boolean encode(@NonNull T data, @NonNull File file, @NonNull DecodeOptions options);
}
