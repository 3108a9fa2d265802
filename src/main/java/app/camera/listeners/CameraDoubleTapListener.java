/*
 * Gesture listener bound to a camera activity that overrides only double taps; the native
 * onDoubleTap returns whether the detector should treat the tap as handled.
 */
package app.camera.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

public final class CameraDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
   static {
      Loader.l(-2001253111);
   }

   public final CameraViewActivity activity;

   public CameraDoubleTapListener(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final native boolean onDoubleTap(MotionEvent event);
}
