package applock;

import com.app.velvilix.ui.settings.fragment.appblock.AppLockSettingsFragment;

/**
 * Entry point through which the component injects a AppLockSettingsFragment.
 */
public interface AppLockSettingsFragmentComponent {
    void inject(AppLockSettingsFragment appLockSettingsFragment);
}
