/*
 * Gesture listener bound to a camera activity that handles long presses and confirmed single taps
 * in native methods, after Loader.l runs at class initialization.
 */
package app.camera.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

public final class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {
   static {
      Loader.l(619520392);
   }

   public final CameraViewActivity activity;

   public CameraGestureListener(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final native void onLongPress(MotionEvent event);

   /**
    * GestureDetector calls this only once a double tap has been ruled out.
    */
   @Override
   public final native boolean onSingleTapConfirmed(MotionEvent event);
}
