/*
 * A bitmap-typed transition factory whose behaviour comes entirely from the base class and the
 * chooser passed in.
 */
package app.transition;

import android.graphics.Bitmap;

public final class BitmapTransitionFactory extends TransitionFactoryBase<Bitmap> {

    public BitmapTransitionFactory(TransitionFactoryChooser chooser) {
        super(chooser);
    }
}
