package app.image.codec;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for resource transformations.
 *
 * @param <T> The type of the resource that will be transformed.
 */
public interface Transformation<T> extends CacheKey {
  /**
   * Returns the transformed resource or the original resource.
   *
   * @param context   The context.
   * @param resource  The resource to transform.
   * @param outWidth  The ideal width of the transformed resource.
   * @param outHeight The ideal height of the transformed resource.
   */
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth,
      int outHeight);

}
