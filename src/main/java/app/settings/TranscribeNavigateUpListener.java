/*
 * Click listener that navigates up one level from the transcribe fragment, working like kind 0 of
 * SettingsClickListener.
 */
package app.settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

public final class TranscribeNavigateUpListener implements View.OnClickListener {
    public final VelvilixAiAudioTranscribeFragment fragment;

    public TranscribeNavigateUpListener(VelvilixAiAudioTranscribeFragment velvilixAiAudioTranscribeFragment) {
        this.fragment = velvilixAiAudioTranscribeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // findNavController looks up the NavController from the fragment's navigation host, so the
        // fragment must sit inside one when the click happens.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        if (navController != null) {
            // Navigating up goes through the NavigationController wrapper rather than being called
            // on the controller directly, and the wrapper receives the found controller.
            NavigationController.navigateUp(navController);
        } else {
            navController.navigateUp();
        }
    }
}
