/*
 * Kotlin no-argument function bound to a camera activity; invoke is native and returns an Object,
 * and Loader.l runs once at class initialization before it.
 */
package app.camera.listeners;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class CameraActivitySupplier implements Function0 {
   static {
      Loader.l(2134806130);
   }

   public final CameraViewActivity activity;

   public CameraActivitySupplier(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final native Object invoke();
}
