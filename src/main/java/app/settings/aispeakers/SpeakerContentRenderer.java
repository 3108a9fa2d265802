/*
 * Compose content lambda that redraws the fragment's Content with the flags captured when it was
 * built, returning Unit.
 */
package app.settings.aispeakers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers.AiTalkativeSpeakersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpeakerContentRenderer implements Function2 {
   public final AiTalkativeSpeakersFragment fragment;
   public final int flags;

   public SpeakerContentRenderer(AiTalkativeSpeakersFragment fragment, int flags) {
      super();
      this.fragment = fragment;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The changed argument passed in is unboxed and ignored; only the stored flags reach
      // Content.
      int changed = this.flags;
      // OR 1 forces the lowest bit on, so flags 0 becomes 1 and flags 6 becomes 7.
      changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      this.fragment.Content(composer, changed);
      return Unit.INSTANCE;
   }
}
