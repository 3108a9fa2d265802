package app.image.blur;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.nativecode.NativeBlurFilter;

import qi.c_2;
import qi.h_2;
import wj.a_2;

public final class BlurPostprocessor extends a_2 {

  public final int radius;
  public final int passes;
  public h_2 filter;

  public BlurPostprocessor( int radius ) {
    // The radius must be positive; zero or a negative value is rejected.
    if ( !(radius > 0) ) {
      throw new IllegalArgumentException();
    }
    this.passes = 2;
    this.radius = radius;
  }

  @Override
  public final c_2 c() {
    if ( filter == null ) {
      // Built lazily on first call only; for radius 5 the key is "i2r5", since passes is always 2.
      String filterKey =
          new StringBuilder().append( "i" )
              .append( this.passes )
              .append( "r" )
              .append( this.radius )
              .toString();

      filter = new h_2( filterKey );
    }

    return filter;
  }

  @Override
  public final void d( Bitmap destBitmap ) {
    NativeBlurFilter.a( this.passes, this.radius, destBitmap );
  }

}
