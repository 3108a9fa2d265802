/*
 * Runnable that captures an h_2 binder, a tap handler, the camera activity and an i0_2 config for
 * its native run to use when posted or executed.
 */
package app.camera.listeners;

import B.i0_2;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

import U.h_2;

public final class CameraInitRunnable implements Runnable {
   static {
      Loader.l(881479999);
   }

   public final h_2 binder;
   public final CameraViewActivity activity;
   public final CameraViewActivity.TapHandler tapHandler;
   public final i0_2 config;

   /**
    * Argument order (binder, tapHandler, activity, config) differs from field order; callers must
    * pass the activity third.
    */
   public CameraInitRunnable(h_2 binder, CameraViewActivity.TapHandler tapHandler, CameraViewActivity activity, i0_2 config) {
      super();
      this.binder = binder;
      this.tapHandler = tapHandler;
      this.activity = activity;
      this.config = config;
   }

   @Override
   public final native void run();
}
