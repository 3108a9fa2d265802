package com.app.velvilix.ui.registration.fragments.phone

import android.view.View
import app.call.SecureSettings
import app.country.CountryItem
import com.app.velvilix.R
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.regex.Pattern
import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import app.api.ApiError
import app.call.DeviceInfoUtil
import app.call.bridge.ErrorMessageResolver
import app.captcha.CaptchaResult
import app.otp2.OtpGenerateUseCase
import app.safety.SafetyServiceFailureType
import com.app.velvilix.conversation.main.calling.constants.Constant
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationPresenter
import com.google.gson.Gson
import logging.LoggingUseCase
import otp.OtpGenerateRequest
import otp.OtpGenerateResponse
import phoneverification.PhoneNumberVerificationView

/**
 * View model of the screens that ask for an OTP to a phone number (registration, chat migration).
 * A solved captcha comes back to the screen through showCaptcha, which sends the OTP with its
 * token; a sent OTP is reported through showError with the number, which moves on to the OTP
 * screen.
 */
class PhoneNumberPresenter(
    private val otpGenerateUseCase: OtpGenerateUseCase,
    aesGcmEncryption: AESGCMEncryption,
    loggingUseCase: LoggingUseCase,
    deviceInfoUtilClass: DeviceInfoUtil,
) : OtpVerificationPresenter<PhoneNumberVerificationView>(loggingUseCase, deviceInfoUtilClass, aesGcmEncryption) {

    private val gson = Gson()

    /** Set by injection; holds the number this device is registered with. */
    lateinit var preferenceManager: SecureSettings

    /** Set after the contacts permission was first denied for good. */
    var isLoading = false

    /** The country picked on the screen; its phone code goes before the entered number. */
    var countryInfo = CountryItem()

    /** "0123" becomes "123"; an input of only zeros keeps one, so "000" becomes "0". */
    fun stripLeadingZeros(phoneNumber: String): String =
        Pattern.compile("^0+(?!$)").matcher(phoneNumber).replaceFirst("")

    /**
     * Checks the entered number with the picked country's code and hands the outcome to
     * [onResult]: only digits and "+" are allowed, the number must be valid for the country, and
     * a number other than the stored one clears the stored OTP state first.
     */
    fun validatePhoneNumber(phoneNumber: String, phoneNumberUtil: PhoneNumberUtil, onResult: (Any?) -> Unit) {
        if (Pattern.compile("[^+0-9]").matcher(phoneNumber).find()) {
            onResult(PhoneValidationResult.InvalidPhoneResult(R.string.special_char_not_allowed))
            return
        }
        try {
            val phoneNumberNormalized = "${countryInfo.phoneCode}${stripLeadingZeros(phoneNumber)}"
            if (phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(phoneNumberNormalized, countryInfo.nameCode))) {
                if (preferenceManager.getUserMobileNumber() != phoneNumberNormalized) {
                    preferenceManager.clearOtpState()
                    onResult(PhoneValidationResult.ValidPhoneResult(phoneNumberNormalized))
                } else {
                    onResult(PhoneValidationResult.SamePhoneResult(phoneNumberNormalized))
                }
            } else {
                onResult(PhoneValidationResult.InvalidPhoneResult(R.string.invalid_phone_number))
            }
        } catch (e: NumberParseException) {
            // A number the library cannot parse is shown as invalid too.
            onResult(PhoneValidationResult.InvalidPhoneResult(R.string.invalid_phone_number))
        }
    }

    /** The outcome of checking an entered phone number. */
    sealed class PhoneValidationResult {
        /** The number is not valid; [errorMessageResId] says why. */
        class InvalidPhoneResult(val errorMessageResId: Int) : PhoneValidationResult()

        /** The number, with its country code, is the one this device already holds. */
        class SamePhoneResult(val phoneNumber: String) : PhoneValidationResult()

        /** A valid number with its country code. */
        class ValidPhoneResult(val phoneNumber: String) : PhoneValidationResult()
    }

    /**
     * Requests an OTP for the number, carrying the captcha token; the request goes out encrypted
     * and progress stays shown until the answer arrives.
     */
    fun sendOtp(phoneNumberWithCountryCode: String, captchaToken: String) {
        val request = gson.toJson(
            OtpGenerateRequest(
                mobile = phoneNumberWithCountryCode,
                token = captchaToken.ifEmpty { null },
                deviceType = Constant.DEVICE_TYPE
            )
        )
        navigator?.setProgressVisibility(View.VISIBLE)
        otpGenerateUseCase.execute(
            OtpRequestCallback(phoneNumberWithCountryCode),
            OtpGenerateUseCase.Params(aesGcmEncryption.encryptForRegistration(request)),
            viewModelScope,
            ioDispatcher
        )
    }

    private inner class OtpRequestCallback(private val phoneNumberWithCountryCode: String) : ApiCallback<String>() {
        override fun onApiSuccess(response: String) {
            navigator?.setProgressVisibility(View.GONE)
            val otpResponse = gson.fromJson(
                aesGcmEncryption.decryptForRegistration(response),
                OtpGenerateResponse::class.java
            )
            // A reply with status false is an answer, not a transport failure: its message is shown.
            if (otpResponse.status) {
                // The OTP state the OTP screen reads: the number it verifies, the user id a resend
                // names, when the OTP went out and its resend window (seconds).
                preferenceManager.putBoolean("otp_requested", true)
                preferenceManager.putEncryptedString("user_id", otpResponse.result.userId)
                preferenceManager.putEncryptedString("otp_phone_number", phoneNumberWithCountryCode)
                preferenceManager.putEncryptedString("user_mobile_number", phoneNumberWithCountryCode)
                preferenceManager.putLong(System.currentTimeMillis(), "otp_timestamp")
                preferenceManager.putLong(otpResponse.result.exhaustTimeInterval, "first_otp_exhaust_time_interval")
                preferenceManager.putBoolean("voice_otp_enable", otpResponse.result.voiceOTPEnabled)
                preferenceManager.putBoolean("voice_otp_visible", otpResponse.result.isVoiceOTPVisible)
                navigator?.showError(phoneNumberWithCountryCode)
            } else {
                navigator?.prepareAlert(0, 0, otpResponse.message)
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            navigator?.prepareAlert(0, 0, ErrorMessageResolver.getErrorMessage(error).orEmpty())
        }
    }

    override fun onCaptchaSuccess(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        result: CaptchaResult?
    ) {
        result?.let { navigator?.showCaptcha(validateWithCaptchaRequest, userEnteredPhoneNumber, it) }
    }

    override fun onCaptchaFailure(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        e: Exception,
        safetyServiceFailureType: SafetyServiceFailureType
    ) {
        navigator?.showCaptchaError(validateWithCaptchaRequest, userEnteredPhoneNumber, e, safetyServiceFailureType)
    }
}
