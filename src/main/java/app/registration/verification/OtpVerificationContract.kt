package app.registration.verification

import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationView
import java.util.ArrayList

/**
 * Callbacks of the OTP verification screen, on top of [OtpVerificationView].
 */
interface OtpVerificationContract : OtpVerificationView {

    fun onVerificationSucceeded()

    fun onResendRequested()

    fun onResendFailed()

    fun showError(message: String)

    /**
     * The remaining time is in milliseconds.
     */
    fun startCountdown(millisRemaining: Long)

    fun showIncorrectOtp()

    /**
     * The digit list may be null.
     */
    fun showCodeDigits(digits: ArrayList<String>?)
}
