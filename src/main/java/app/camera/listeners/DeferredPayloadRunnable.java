/*
 * Runnable holding an int code and an Object payload for its native run; the constructor takes the
 * payload first and the code second.
 */
package app.camera.listeners;

import velvilix.Loader;

public final class DeferredPayloadRunnable implements Runnable {
   static {
      Loader.l(-822070746);
   }

   public final int code;
   public final Object payload;

   public DeferredPayloadRunnable(Object payload, int code) {
      super();
      this.code = code;
      this.payload = payload;
   }

   @Override
   public final native void run();
}
