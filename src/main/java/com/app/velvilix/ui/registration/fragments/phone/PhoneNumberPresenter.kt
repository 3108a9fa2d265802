package com.app.velvilix.ui.registration.fragments.phone

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import app.api.ApiError
import app.call.DeviceInfo2
import app.call.bridge.ErrorMessageResolver
import app.captcha.CaptchaResult
import app.otp2.OtpGenerateUseCase
import app.safety.SafetyServiceFailureType
import com.app.velvilix.conversation.main.calling.constants.Constant
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationPresenter
import app.country.CountryItem
import com.google.gson.Gson
import com.app.velvilix.R
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.regex.Pattern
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
    deviceInfoUtilClass: DeviceInfo2,
) : OtpVerificationPresenter<PhoneNumberVerificationView>(loggingUseCase, deviceInfoUtilClass, aesGcmEncryption) {

    private val gson = Gson()

    /** The country the screen has chosen for the number. */
    var countryInfo: CountryItem? = null

    /**
     * Checks an entered number with its country code: only '+' and digits are allowed, and the
     * number library must accept it; the outcome goes to [onResult].
     */
    fun validatePhoneNumber(
        phoneNumber: String,
        phoneNumberUtil: PhoneNumberUtil,
        onResult: (PhoneValidationResult) -> Unit,
    ) {
        if (Pattern.compile("[^+0-9]").matcher(phoneNumber).find()) {
            onResult(PhoneValidationResult.InvalidPhoneResult(R.string.special_char_not_allowed))
            return
        }
        try {
            if (phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(phoneNumber, ""))) {
                onResult(PhoneValidationResult.ValidPhoneResult(phoneNumber))
            } else {
                onResult(PhoneValidationResult.InvalidPhoneResult(R.string.invalid_phone_number))
            }
        } catch (e: NumberParseException) {
            // A number the library cannot parse counts as invalid.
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
