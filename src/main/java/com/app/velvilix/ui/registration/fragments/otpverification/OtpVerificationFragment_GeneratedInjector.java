package com.app.velvilix.ui.registration.fragments.otpverification;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface OtpVerificationFragment_GeneratedInjector {
  /**
   * Injects the members of the {@code OtpVerificationFragment} instance.
   */
  void injectOtpVerificationFragment(OtpVerificationFragment otpVerificationFragment);
}
