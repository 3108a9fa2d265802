/*
 * Runnable pairing a CameraX PreviewView with the camera activity for its native run; the
 * constructor takes the preview first and the activity second.
 */
package app.camera.listeners;

import androidx.camera.view.PreviewView;

import com.app.velvilix.ui.main.cameraview.CameraViewActivity;

import velvilix.Loader;

public final class PreviewBindRunnable implements Runnable {
   static {
      Loader.l(1838318443);
   }

   public final CameraViewActivity activity;
   public final PreviewView preview;

   public PreviewBindRunnable(PreviewView preview, CameraViewActivity activity) {
      super();
      this.preview = preview;
      this.activity = activity;
   }

   @Override
   public final native void run();
}
