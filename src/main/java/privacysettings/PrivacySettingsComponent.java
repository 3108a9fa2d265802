package privacysettings;

import com.app.velvilix.ui.settings.fragment.privacy.PrivacySettingsFragment;

/**
 * Entry point through which the component injects a PrivacySettingsFragment.
 */
public interface PrivacySettingsComponent {
    void inject(PrivacySettingsFragment privacySettingsFragment);
}
