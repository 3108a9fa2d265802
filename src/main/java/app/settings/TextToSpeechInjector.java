/*
 * Injection method taking a TextToSpeechAiFragment, shaped like MainActivityInjector.
 */
package app.settings;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment;

public interface TextToSpeechInjector {
    void injectTextToSpeechFragment(TextToSpeechAiFragment textToSpeechAiFragment);
}
