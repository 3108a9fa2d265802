/*
 * Injection interface; CameraContextListener casts the generated component to it to inject
 * CameraViewActivity.
 */
package app.camera.listeners;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

public interface CameraViewInjector {
   void inject(CameraViewActivity activity);
}
