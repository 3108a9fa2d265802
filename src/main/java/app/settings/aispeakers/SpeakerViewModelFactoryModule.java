package app.settings.aispeakers;

import dagger.internal.Factory;

public final class SpeakerViewModelFactoryModule implements Factory {
   /**
    * Returns a new SpeakersViewModel on every call.
    */
   public static SpeakersViewModel create() {
      return new SpeakersViewModel();
   }
}
