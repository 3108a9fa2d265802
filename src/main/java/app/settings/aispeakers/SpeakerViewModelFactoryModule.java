package app.settings.aispeakers;

public final class SpeakerViewModelFactoryModule implements Nu.e_2 {
   /**
    * Returns a new SpeakersViewModel on every call.
    */
   public static SpeakersViewModel create() {
      return new SpeakersViewModel();
   }
}
