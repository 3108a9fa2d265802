package profiledi;

import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment;

/**
 * Injector the fragment component implements for ProfileSettingsFragment; Hilt_ProfileSettingsFragment casts the component to it.
 */
public interface ProfileSettingsComponent {
    void injectProfileSettingsFragment(ProfileSettingsFragment profileSettingsFragment);
}
