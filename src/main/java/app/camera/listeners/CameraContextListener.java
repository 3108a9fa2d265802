/*
 * Injects the camera activity's dependencies once, at the point its context becomes available,
 * using the activity's generated component.
 */
package app.camera.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

public final class CameraContextListener implements OnContextAvailableListener {
   public final CameraViewActivity activity;

   public CameraContextListener(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      CameraViewActivity activity = this.activity;
      // The flag is set before inject, so a later callback skips injection even if the first
      // inject threw; the component must implement CameraViewInjector or the cast fails.
      if (!activity.injected) {
         activity.injected = true;
         ((CameraViewInjector)activity.generatedComponent()).inject(activity);
      }
   }
}
