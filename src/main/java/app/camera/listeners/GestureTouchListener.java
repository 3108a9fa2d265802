/*
 * Touch listener holding a gesture detector and a scale detector; its native onTouch receives each
 * touch event on the view, and its boolean result tells the view whether the event was consumed.
 */
package app.camera.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import velvilix.Loader;

public final class GestureTouchListener implements View.OnTouchListener {
   static {
      Loader.l(-1235612869);
   }

   public final GestureDetector gestureDetector;
   public final ScaleGestureDetector scaleDetector;

   /**
    * Both detectors are stored as given, without null checks.
    */
   public GestureTouchListener(GestureDetector gestureDetector, ScaleGestureDetector scaleDetector) {
      super();
      this.gestureDetector = gestureDetector;
      this.scaleDetector = scaleDetector;
   }

   @Override
   public final native boolean onTouch(View view, MotionEvent event);
}
