package app.accountsettings;

import com.app.velvilix.ui.settings.fragment.account.AccountSettingsFragment;

public interface AccountSettingsFragmentInjector {
    void inject(AccountSettingsFragment accountSettingsFragment);
}
