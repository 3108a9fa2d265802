/*
 * Injection entry point that fills in the dependencies of a LastSeenSettingsFragment.
 */
package app.lastseen;

import com.app.velvilix.ui.settings.fragment.privacy.lastseenonline.LastSeenSettingsFragment;

public interface LastSeenSettingsFragment_GeneratedInjector {
    void injectLastSeenSettingsFragment(LastSeenSettingsFragment lastSeenSettingsFragment);
}
