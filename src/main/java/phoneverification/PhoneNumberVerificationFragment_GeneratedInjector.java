package phoneverification;

import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment;

/**
 * Entry point through which the component injects a PhoneNumberVerificationFragment.
 */
public interface PhoneNumberVerificationFragment_GeneratedInjector {
    void injectPhoneNumberVerificationFragment(PhoneNumberVerificationFragment phoneNumberVerificationFragment);
}
