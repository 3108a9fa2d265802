package app.image.codec;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for keys that contribute to a disk cache key digest.
 */
public interface CacheKey {
  /**
   * Option keys are turned into bytes with this fixed charset. The same key string then always
   * adds the same bytes to a digest, whatever the platform default charset is.
   */
  Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Adds all uniquely identifying information to the given digest.
   *
   * @param messageDigest The digest to update with unique identification data.
   */
  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

  /**
   * Keys that are equal should produce the same digest update.
   */
  @Override
  boolean equals(Object o);

  /**
   * See {@link #equals(Object)}.
   */
  @Override
  int hashCode();
}
