/*
 * A Fresco postprocessor that blurs each decoded bitmap in place with a native iterative box blur.
 * It gives the image pipeline a cache key built from the pass count and the radius, so results
 * blurred with different settings are cached apart.
 */
package app.image.blur;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.nativecode.NativeBlurFilter;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public final class BlurPostprocessor extends BasePostprocessor {

  public final int radius;
  public final int passes;
  public CacheKey filter;

  public BlurPostprocessor( int radius ) {
    // A radius of zero or less is rejected here, before any bitmap is processed.
    if ( !(radius > 0) ) {
      throw new IllegalArgumentException();
    }
    this.passes = 2;
    this.radius = radius;
  }

  @Override
  public final CacheKey getPostprocessorCacheKey() {
    // The key is built on the first request and the same object is returned afterwards.
    if ( filter == null ) {
      // passes is always 2, so a radius of 5 gives the key "i2r5".
      String filterKey =
          new StringBuilder().append( "i" )
              .append( this.passes )
              .append( "r" )
              .append( this.radius )
              .toString();

      filter = new SimpleCacheKey( filterKey );
    }

    return filter;
  }

  @Override
  public final void process( Bitmap destBitmap ) {
    NativeBlurFilter.iterativeBoxBlur( destBitmap, this.passes, this.radius );
  }

}
