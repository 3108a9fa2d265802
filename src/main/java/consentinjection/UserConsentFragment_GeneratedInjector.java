package consentinjection;

import com.app.velvilix.ui.wallet.consent.fragments.UserConsentFragment;

/**
 * Entry point through which the component injects a UserConsentFragment.
 */
public interface UserConsentFragment_GeneratedInjector {
    void inject(UserConsentFragment userConsentFragment);
}
