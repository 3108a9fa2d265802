/*
 * Second click listener bound to a camera activity; clicks go to a native onClick of its own,
 * after Loader.l runs once at class initialization.
 */
package app.camera.listeners;

import android.view.View;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

public final class CameraSecondaryClickListener implements View.OnClickListener {
   static {
      Loader.l(-745823018);
   }

   public final CameraViewActivity activity;

   public CameraSecondaryClickListener(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final native void onClick(View view);
}
