package app.image.codec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * A named key with a default value, used to look up values in {@link DecodeOptions}.
 *
 * @param <T> The key Type.
 */
public final class Option<T> {
  /**
   * Options built with this updater leave the digest unchanged. Two DecodeOptions that differ only
   * in such values are unequal but give the same disk cache key.
   */
  public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {

    @Override
    public void update(@NonNull byte[] keyBytes, @NonNull Object value,
        @NonNull MessageDigest messageDigest) {
      // Contributes nothing to the digest.
    }
  };

  /**
   * Returns an {@link Option} for the given key and default value whose value does not
   * contribute to the disk cache key.
   *
   * @param value The default value.
   * @param <T>   The type of the value.
   */
  @NonNull
  public static <T> Option of(@NonNull T value,@NonNull String key) {
    // The value comes first here, while the constructor takes the key first.
    return new Option<>(key, value, EMPTY_UPDATER);
  }


  /**
   * Interface that adds the key bytes and value of an option to the given {@link MessageDigest}.
   *
   * @param <T> The type of key.
   */
  public interface Updater<T> {
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }

  public final T value;
  public final Updater<T> updater;
  public final String key;

  // Lazily filled from the key by DecodeOptions.
  public volatile byte[] keyBytes;

  /**
   * TextUtils.isEmpty is true for both null and "", so either key throws IllegalArgumentException.
   * A null default value is allowed.
   */
  public Option(@NonNull String key,@Nullable T value, @NonNull Updater<T> updater) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }


  /**
   * Equality and hashCode use only the key. Options with the same key but different defaults or
   * updaters are equal and share one entry in a DecodeOptions map.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }
}
