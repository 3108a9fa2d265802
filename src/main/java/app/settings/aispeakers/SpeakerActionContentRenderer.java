/*
 * Compose content lambda that redraws the fragment's SpeakerRow with the modifier, voice state and
 * back callback captured when it was built, returning Unit.
 */
package app.settings.aispeakers;

import app.voice.VoiceModel;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers.AiTalkativeSpeakersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SpeakerActionContentRenderer implements Function2 {
   public final AiTalkativeSpeakersFragment fragment;
   public final Modifier modifier;
   public final VoiceModel state;
   public final Function0 onBack;
   public final int flags;

   public SpeakerActionContentRenderer(AiTalkativeSpeakersFragment fragment, Modifier modifier, VoiceModel state, Function0 onBack, int flags) {
      super();
      this.fragment = fragment;
      this.modifier = modifier;
      this.state = state;
      this.onBack = onBack;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The incoming changed argument is only unboxed and then dropped; the flags stored at
      // construction are used instead.
      int changed = this.flags;
      // OR 1 sets the lowest bit before updateChangedFlags, so flags 4 becomes 5 while flags 1
      // stays 1.
      changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      this.fragment.SpeakerRow(this.modifier, this.state, this.onBack, composer, changed);
      return Unit.INSTANCE;
   }
}
