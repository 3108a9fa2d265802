/*
 * Single-method interface through which an AiTalkativeSpeakersFragment is passed to attach.
 */
package app.settings.aispeakers;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers.AiTalkativeSpeakersFragment;

public interface SpeakerFragmentHandler {
   void attach(AiTalkativeSpeakersFragment fragment);
}
