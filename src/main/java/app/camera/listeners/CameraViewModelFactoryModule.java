/*
 * Dagger factory that builds a new CameraViewModel on every get call, with no dependencies passed
 * in.
 */
package app.camera.listeners;

import dagger.internal.Factory;

public final class CameraViewModelFactoryModule implements Factory<CameraViewModel> {
   @Override
   public CameraViewModel get() {
      return create();
   }

   public static CameraViewModel create() {
      return new CameraViewModel();
   }
}
