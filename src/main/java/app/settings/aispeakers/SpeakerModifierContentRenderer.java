/*
 * Compose content lambda that redraws the fragment's SpeakerList with the captured modifier and
 * flags, returning Unit.
 */
package app.settings.aispeakers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers.AiTalkativeSpeakersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpeakerModifierContentRenderer implements Function2 {
   public final AiTalkativeSpeakersFragment fragment;
   public final Modifier modifier;
   public final int flags;

   public SpeakerModifierContentRenderer(AiTalkativeSpeakersFragment fragment, Modifier modifier, int flags) {
      super();
      this.fragment = fragment;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The changed argument passed in is unboxed and ignored; a non-Integer argument throws
      // ClassCastException.
      int changed = this.flags;
      // OR 1 sets the lowest bit before updateChangedFlags, so flags 2 becomes 3 and flags 3 stays
      // 3.
      changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      this.fragment.SpeakerList(this.modifier, composer, changed);
      return Unit.INSTANCE;
   }
}
