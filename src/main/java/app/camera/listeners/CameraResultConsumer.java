/*
 * Consumer bound to a camera activity; each value it accepts goes, untyped, to the native accept,
 * after Loader.l runs once at class initialization.
 */
package app.camera.listeners;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

import androidx.core.util.Consumer;

public final class CameraResultConsumer implements Consumer {
   static {
      Loader.l(603226342);
   }

   public final CameraViewActivity activity;

   public CameraResultConsumer(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final native void accept(Object value);
}
