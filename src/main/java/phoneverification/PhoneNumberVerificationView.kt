package phoneverification

import app.country.CountryItem
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationView

/**
 * Adds error display, Continue toggling and OTP navigation to OtpVerificationView.
 */
interface PhoneNumberVerificationView : OtpVerificationView {
    fun showError(errorMessage: String)
    fun setContinueEnabled(enabled: Boolean)
    fun navigateToOtp(selectedCountryItem: CountryItem)
}
