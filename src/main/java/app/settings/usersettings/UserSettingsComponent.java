/*
 * Declares one injection method that takes a UserSettingsFragment and returns nothing.
 */
package app.settings.usersettings;

import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment;

public interface UserSettingsComponent {
    void injectUserSettingsFragment(UserSettingsFragment userSettingsFragment);
}
