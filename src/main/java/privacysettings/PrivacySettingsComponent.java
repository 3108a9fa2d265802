package privacysettings;

import com.app.velvilix.ui.settings.fragment.privacy.PrivacySettingsFragment;

/**
 * Injector the fragment component implements for PrivacySettingsFragment; Hilt_PrivacySettingsFragment casts the component to it.
 */
public interface PrivacySettingsComponent {
    void injectPrivacySettingsFragment(PrivacySettingsFragment privacySettingsFragment);
}
