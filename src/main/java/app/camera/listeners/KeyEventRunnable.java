/*
 * Runnable that keeps a KeyEvent.Callback receiver and a key code for its native run; the
 * constructor takes the receiver first, then the code.
 */
package app.camera.listeners;

import android.view.KeyEvent;

import velvilix.Loader;

public final class KeyEventRunnable implements Runnable {
   static {
      Loader.l(-598903942);
   }

   public final int keyCode;
   public final KeyEvent.Callback receiver;

   public KeyEventRunnable(KeyEvent.Callback receiver, int keyCode) {
      super();
      this.keyCode = keyCode;
      this.receiver = receiver;
   }

   @Override
   public final native void run();
}
