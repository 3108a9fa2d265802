/*
 * Pinch listener that keeps a b_2 handler and passes each scale step to the native onScale, whose
 * boolean tells ScaleGestureDetector whether the step was handled.
 */
package app.camera.listeners;

import android.view.ScaleGestureDetector;

import velvilix.Loader;

import U.b_2;

public final class CameraScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
   static {
      Loader.l(-29650904);
   }

   public final b_2 scaleHandler;

   public CameraScaleListener(b_2 scaleHandler) {
      super();
      this.scaleHandler = scaleHandler;
   }

   @Override
   public final native boolean onScale(ScaleGestureDetector detector);
}
