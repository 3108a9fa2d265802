package phoneverification

import app.country.CountryItem
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationView

/**
 * Adds error display, Continue toggling and OTP navigation to OtpVerificationView.
 */
interface PhoneNumberVerificationView : OtpVerificationView {
    fun showError(errorMessage: String)
    fun setContinueEnabled(enabled: Boolean)
    /** Only the registration screen moves on by country; the migration screen moves on in showError. */
    fun navigateToOtp(selectedCountryItem: CountryItem) {}
    /** A country picked in the country list; screens without a country field ignore it. */
    fun onCountrySelected(countryItem: CountryItem) {}
}
