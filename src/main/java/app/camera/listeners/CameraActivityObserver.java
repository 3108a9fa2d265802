/*
 * Activity-result callback bound to one camera activity; every result object is passed to the
 * native onActivityResult after Loader.l has run at class initialization.
 */
package app.camera.listeners;

import androidx.activity.result.ActivityResultCallback;
import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

public final class CameraActivityObserver implements ActivityResultCallback {
   static {
      Loader.l(811477378);
   }

   public final CameraViewActivity activity;

   public CameraActivityObserver(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final native void onActivityResult(Object result);
}
