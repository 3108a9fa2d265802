/*
 * Contract for driving an animated drawable: starting and stopping it, supplying bounds, exposing
 * its Animatable and view, and handling touches.
 */
package drawable.animation;

import android.graphics.drawable.Animatable;
import android.view.MotionEvent;

public interface AnimatedDrawableController {

    void setBoundsProvider(DrawableBoundsProvider boundsProvider);

    void startAnimation();

    void stopAnimation();

    Animatable getAnimatable();

    AnimatedDrawableView getAnimationController();

    boolean consumeTouchEvent(MotionEvent motionEvent);

}
