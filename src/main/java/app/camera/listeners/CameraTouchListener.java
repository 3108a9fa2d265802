/*
 * Touch listener bound to a camera activity; every touch event on its view goes to the native
 * onTouch, whose boolean tells the view whether the event was consumed.
 */
package app.camera.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

public final class CameraTouchListener implements View.OnTouchListener {
   static {
      Loader.l(-2100198723);
   }

   public final CameraViewActivity activity;

   public CameraTouchListener(CameraViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final native boolean onTouch(View view, MotionEvent event);
}
