/*
 * Click listener holding a camera activity and an item adapter; each click goes to the native
 * onClick, which the JVM binds to a native implementation.
 */
package app.camera.listeners;

import app.ui.binding.BaseItemAdapter;

import android.view.View;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

public final class CameraActionClickListener implements View.OnClickListener {
   static {
      // Runs once at class initialization, so it always precedes construction and any onClick
      // call.
      Loader.l(-1583598774);
   }

   public final CameraViewActivity activity;
   public final BaseItemAdapter action;

   public CameraActionClickListener(CameraViewActivity activity, BaseItemAdapter action) {
      super();
      this.activity = activity;
      this.action = action;
   }

   @Override
   public final native void onClick(View view);
}
