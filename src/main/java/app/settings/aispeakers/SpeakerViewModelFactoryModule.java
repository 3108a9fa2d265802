/*
 * Dagger factory that builds a new SpeakersViewModel on every get call, with no dependencies
 * passed in.
 */
package app.settings.aispeakers;

import dagger.internal.Factory;

public final class SpeakerViewModelFactoryModule implements Factory<SpeakersViewModel> {
   @Override
   public SpeakersViewModel get() {
      return create();
   }

   public static SpeakersViewModel create() {
      return new SpeakersViewModel();
   }
}
