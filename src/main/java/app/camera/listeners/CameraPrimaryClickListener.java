/*
 * Click listener bound to a camera activity; each click on the view it is set on goes to the
 * native onClick after Loader.l runs at class initialization.
 */
package app.camera.listeners;

import android.view.View;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

public final class CameraPrimaryClickListener implements View.OnClickListener {
   static {
      Loader.l(1408206624);
   }

   public final CameraViewActivity activity;

   public CameraPrimaryClickListener(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final native void onClick(View view);
}
