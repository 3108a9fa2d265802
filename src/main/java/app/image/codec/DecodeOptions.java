/*
 * Holds option-to-value mappings in Glide's CachedHashCodeArrayMap, which caches its hash code,
 * and derives equality, hashing and the disk cache key digest from those entries. Reads fall back
 * to each option's default value, and digest updates are delegated to each option's own updater.
 */
package app.image.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A set of key/value mappings that uniquely identifies some data.
 */
public final class DecodeOptions implements CacheKey {
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @SuppressWarnings("unchecked")
  @Nullable
  public <T> T get(@NonNull Option<T> option) {
    // Options match by key string alone. An option absent from the map yields its default; for
    // example, an option built with default 5 returns 5 until a value is set. An explicit null
    // stored in the map is returned as null.
    return values.containsKey(option) ? (T) values.get(option) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DecodeOptions) {
      DecodeOptions other = (DecodeOptions) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }

  @SuppressWarnings("unchecked")
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option option = values.keyAt(i);
      Object value = values.valueAt(i);
      // Key bytes are computed once and kept on the option.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CHARSET);
      }
      option.updater.update(option.keyBytes, value, messageDigest);
    }
  }
}
