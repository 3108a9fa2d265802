/*
 * Back action for the speakers screen: it finds the fragment's NavController, navigates up one
 * destination and returns Unit.
 */
package app.settings.aispeakers;

import androidx.navigation.fragment.NavHostFragment;
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers.AiTalkativeSpeakersFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

public final class SpeakerNavigateUpAction implements Function0 {
   public final AiTalkativeSpeakersFragment fragment;

   public SpeakerNavigateUpAction(AiTalkativeSpeakersFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // findNavController throws IllegalStateException when the fragment has no NavController.
      NavController navController = NavHostFragment.findNavController(this.fragment);
      if (navController == null) {
         navController.navigateUp();
      } else {
         // The controller is passed to the New Relic NavigationController.navigateUp instead of
         // being called directly.
         NavigationController.navigateUp(navController);
      }

      return Unit.INSTANCE;
   }
}
