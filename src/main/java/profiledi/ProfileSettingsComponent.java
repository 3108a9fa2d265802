package profiledi;

import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment;

/**
 * Entry point through which the component injects a ProfileSettingsFragment.
 */
public interface ProfileSettingsComponent {
    void injectProfileSettingsFragment(ProfileSettingsFragment profileSettingsFragment);
}
