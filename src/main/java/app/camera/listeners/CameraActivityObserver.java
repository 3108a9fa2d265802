package app.camera.listeners;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

/**
 * Observer bound to one CameraViewActivity. The handling of results is native.
 */
public final class CameraActivityObserver implements g.b_2 {
   static {
      // Must run before any native method of this class is called.
      Loader.l(811477378);
   }

   public final CameraViewActivity activity;

   public CameraActivityObserver(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final native void b(Object result);
}
