/*
 * Drives the phone-number step of registration: it checks and normalizes the entered number, then
 * sends an encrypted OTP request and handles the encrypted reply. requestOtp serializes an
 * OtpRequest, encrypts it and passes it to otpGenerateUseCase together with an OtpRequestCallback.
 * That callback decrypts the reply, stores its values in preferenceManager, and either calls the
 * navigator with the number or shows an error. validatePhoneNumber reports its outcome through a
 * VerificationResult callback rather than a return value. Normalization and both callback paths
 * read countryItem and preferenceManager, so both must be set first.
 */
package com.app.velvilix.ui.registration.fragments.phone

import android.view.View
import androidx.lifecycle.viewModelScope
import app.device2.DeviceInfoUtil
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager
import app.api.ErrorMessages
import app.call.bridge.StringResolver as ResourceHelper
import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.ui.registration.fragments.otpverification.BaseViewModel
import com.app.velvilix.ui.registration.fragments.otpverification.BaseViewModel.ValidateWithCaptchaRequest
import app.util4.simpleTagName
import com.app.velvilix.R
import navigation.PhoneNumberNavigator
import safety.SafetyFailureType
import captcha.CaptchaChallenge
import java.util.regex.Pattern
import logging.LoggingUseCase
import v40.c_2
import v40.d_2
import otp.OtpRequest
import otp.OtpResponse
import app.otp2.OtpGenerateUseCase
import app.api.ApiError
import app.api.ApiErrorType
import app.api.ApiCallback
import country.CountryItem

class PhoneNumberVerificationViewModel(
    private val otpGenerateUseCase: OtpGenerateUseCase,
    resourceHelper: ResourceHelper,
    loggingUseCase: LoggingUseCase,
    aesGcmEncryption: AESGCMEncryption,
    deviceInfoUtilClass: DeviceInfoUtil,

    ) : BaseViewModel<PhoneNumberNavigator>(loggingUseCase, deviceInfoUtilClass, aesGcmEncryption) {

    /**
     * Must be assigned before validatePhoneNumber or any callback runs; reading an uninitialized
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: PreferenceManager
    var isRequestInFlight = false
    /**
     * Starts as a default CountryItem() and supplies the country code, name and name code used for
     * normalization, parsing and the stored session data.
     */
    var countryItem = CountryItem()
    fun requestOtp(phoneNumberWithCountryCode: String, otpMethod: String) {
        val otpRequest = i().toJson(
            OtpRequest(
                phoneNumberWithCountryCode,
                otpMethod.ifEmpty { null }
            )
        )
        // The JSON is passed through encryptForRegistration, and both callback paths pass replies
        // through decryptForRegistration.
        val request = c.encryptForRegistration(otpRequest)
        // C(false) is called here, and both callback paths call C(true).
        navigator?.C(false)
        otpGenerateUseCase.execute(
            OtpRequestCallback(phoneNumberWithCountryCode),
            OtpGenerateUseCase.Params(request),
            viewModelScope, ioDispatcher
        )
    }

    /**
     * An inner class, so it can reach the view model's navigator, preferenceManager and
     * countryItem. It keeps the number this request was made for, and that exact value is what
     * gets stored and passed on.
     */
    inner class OtpRequestCallback
    internal constructor(private val phoneNumberWithCountryCode: String, ) : ApiCallback<String>()  {

        override fun onApiSuccess(result: String) {
            // Progress is hidden and C(true) called before anything is decrypted.
            navigator?.setProgressVisibility(View.GONE)
            navigator?.C(true)
            val decResult = c.decryptForRegistration(result)
            val response = i().fromJson(
                decResult,
                OtpResponse::class.java
            )
            // A null parse result does nothing further. When status is false, the server's message
            // is shown as an error.
            response?.let {
                if (it.status) {
                    // All session values are written under these keys before the navigator call at
                    // the end.
                    preferenceManager.P("otp_requested", true)
                    preferenceManager.Y("user_id", it.a().b())
                    preferenceManager.Y("user_mobile_country_name", countryItem.countryName)
                    preferenceManager.Y("user_mobile_country_name_code", countryItem.countryNameCode)
                    // The request time is stored as System.currentTimeMillis() under
                    // otp_timestamp.
                    preferenceManager.V(System.currentTimeMillis(),"otp_timestamp")
                    preferenceManager.Y("user_mobile_number", phoneNumberWithCountryCode)
                    preferenceManager.Y("user_mobile_country_code", countryItem.countryCode)
                    // The value from the response is stored as is. The too-many-requests path
                    // scales its own interval by 1000.
                    preferenceManager.V(it.a().a(),"first_otp_exhaust_time_interval")
                    preferenceManager.P("voice_otp_enable", it.a().c())
                    preferenceManager.P("voice_otp_visible", it.a().d())
                    navigator?.i(phoneNumberWithCountryCode)
                } else {
                    navigator?.let { nav -> BaseNavigator.BaseNavigatorHelper.a(nav, R.string.velvilix_error,messageString=it.message) }
                }

            }
        }

        override fun onApiError(error: ApiError) {
            // The UI is restored the same way as on success, before the error body is read.
            navigator?.setProgressVisibility(View.GONE)
            navigator?.C(true)
            val encryption = c
            val encString = error.body
            val message = when (error.type) {
                ApiErrorType.HTTP_TOO_MANY_REQUEST -> {
                    // The too-many-requests body is decrypted as an OtpResponse to read the wait
                    // interval; on failure the generic error message is shown instead.
                    val otpResponse = try {
                        i().fromJson(
                            encryption.decryptForRegistration(encString),
                            OtpResponse::class.java
                        )

                    } catch (e: Exception) {
                        null
                    }
                    if (otpResponse != null) {
                        preferenceManager.P("sms_otp_exhaust", true)
                        // Multiplied by 1000 before storing; for example, 60 is stored as 60000.
                        preferenceManager.V(otpResponse.a().a()*1000,"otp_exhaust_time_interval")
                    }
                    otpResponse?.message ?: ErrorMessages.getErrorMessage(error)
                }
                else -> {
                    // If the body cannot be decrypted or parsed, the original error is used to
                    // build the message.
                    val response = try {
                        i().fromJson(
                            encryption.decryptForRegistration(encString),
                            ApiError::class.java
                        )
                    } catch (e: Exception) {
                        error
                    }
                    ErrorMessages.getErrorMessage(response)
                }
            }
            navigator?.let {
                BaseNavigator.BaseNavigatorHelper.a(it, R.string.velvilix_error, messageString = message)
            }
        }
    }

    /**
     * Prefixes countryItem.countryCode to the number once its leading zeros are removed; for
     * example, code "+44" and input "07700" give "+447700".
     */
    fun normalizePhoneNumber(phoneNumber: String): String {
        val countryCode = countryItem.countryCode
        return "${countryCode}${getPhoneNumberWithoutLeadingZero(phoneNumber)}"
    }

    private fun getPhoneNumberWithoutLeadingZero(phoneNumber: String): String {
        // Leading zeros are removed unless the whole string is zeros, so "000" keeps one "0" and
        // an empty input stays empty.
        val regEx = Pattern.compile("^0+(?!$)")
        return regEx.matcher(phoneNumber).replaceFirst("")
    }

    fun validatePhoneNumber(
        phoneNumber: String,
        phoneNumberUtil: d_2,
        onResult: (VerificationResult) -> Unit,
    ) {

        // Validate if only allowed characters are there in the phone number like "+" and digit
        // otherwise show error message i.e. resource.special_char_not_allowed

        if (!Pattern.compile("[^+0-9]").matcher(phoneNumber).find()) {
            try {
                val phoneNumberNormalized: String = normalizePhoneNumber(phoneNumber)
                // The normalized number and countryItem.countryNameCode go through
                // phoneNumberUtil.p, and phoneNumberUtil.k must accept the result. A c_2 thrown on
                // the way is reported as invalid_phone_number.
                if (phoneNumberUtil.k(
                        phoneNumberUtil.p(
                            phoneNumberNormalized,
                            countryItem.countryNameCode
                        )
                    )
                ) {
                    // NumberChanged is delivered only after preferenceManager.a() has been called.
                    // An equal value leaves preferences untouched.
                    if (preferenceManager.u() != phoneNumberNormalized) {
                        preferenceManager.a()
                        onResult(VerificationResult.NumberChanged(phoneNumberNormalized))
                    } else {
                        onResult(VerificationResult.NumberUnchanged(phoneNumberNormalized))
                    }
                } else {
                    onResult(VerificationResult.ResourceError(R.string.invalid_phone_number))
                }
            } catch (e: c_2) {
                onResult(VerificationResult.ResourceError(R.string.invalid_phone_number))
                // A null localizedMessage is logged as an empty string.
                Logger.error(simpleTagName(), e.localizedMessage ?: "")
            }
        } else {
            // Any character other than "+" or a digit, such as a space or dash in "077 00", ends
            // here without parsing.
            onResult(VerificationResult.ResourceError(R.string.special_char_not_allowed))
        }
    }


    /**
     * Both number outcomes carry the normalized number, and ResourceError carries a string
     * resource id for display.
     */
    sealed class VerificationResult {
        class NumberChanged(val phoneNumberWithCountryCode: String) : VerificationResult()
        class NumberUnchanged(val phoneNumberWithCountryCode: String) : VerificationResult()
        class ResourceError(val messageResId: Int) : VerificationResult()
    }

    /**
     * Forwards every argument unchanged to the navigator; with no navigator attached, the
     * expression evaluates to Unit and nothing happens.
     */
    override fun j(
        validateWithCaptchaRequest: ValidateWithCaptchaRequest,
        userEnteredPhoneNumber: String,
        safetyException: Exception?,
        safetyServiceFailureType: SafetyFailureType,
    ) =
        navigator?.b0(
            validateWithCaptchaRequest,
            userEnteredPhoneNumber,
            safetyException,
            safetyServiceFailureType
        ) ?: Unit

    override fun k(
        validateWithCaptchaRequest: ValidateWithCaptchaRequest,
        userEnteredPhoneNumber: String,
        responseToken: CaptchaChallenge?,
    ) {
        // Forwards the possibly null captcha token as is, and is skipped when no navigator is
        // attached.
        navigator?.e1(validateWithCaptchaRequest, userEnteredPhoneNumber, responseToken)
    }

}
