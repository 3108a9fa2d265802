package phoneverification;

import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment;

/**
 * Injector the fragment component implements for PhoneNumberVerificationFragment; Hilt_PhoneNumberVerificationFragment casts the component to it.
 */
public interface PhoneNumberVerificationFragment_GeneratedInjector {
    void injectPhoneNumberVerificationFragment(PhoneNumberVerificationFragment phoneNumberVerificationFragment);
}
