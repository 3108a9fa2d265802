/*
 * One click listener class serving two screens, chosen by the kind given at construction. Kind 0
 * navigates up from a TextToSpeechAiFragment, and any other kind hands the target and the clicked
 * view to NFCActivity.b.
 */
package app.settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import io.talbevo.sdk.reader.dza.id.view.NFCActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must match kind: a TextToSpeechAiFragment for 0 and an NFCActivity otherwise, or the cast in
     * onClick throws ClassCastException.
     */
    public final Object target;

    public SettingsClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavController navController = NavHostFragment.findNavController((TextToSpeechAiFragment) this.target);
                if (navController != null) {
                    // Navigating up goes through the NavigationController wrapper, which receives
                    // the found controller.
                    NavigationController.navigateUp(navController);
                } else {
                    navController.navigateUp();
                }
                break;
            default:
                NFCActivity.b((NFCActivity) this.target, view);
                break;
        }
    }
}
