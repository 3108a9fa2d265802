/*
 * Has the same one-method shape as MainActivityInjector, which MainActivityContextListener reaches
 * by casting the generated component.
 */
package app.settings;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment;

/**
 * Injection entry point for VelvilixAiAudioTranscribeFragment dependencies.
 */
public interface TranscribeFragmentInjector {
    void injectTranscribeFragment(VelvilixAiAudioTranscribeFragment velvilixAiAudioTranscribeFragment);
}
