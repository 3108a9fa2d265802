package app.camera.listeners;

public final class CameraViewModelFactoryModule implements Nu.e_2 {
   /**
    * Returns a new view model on every call. No instance is shared.
    */
   public static CameraViewModel create() {
      return new CameraViewModel();
   }
}
