package com.app.velvilix.ui.registration.fragments.otpverification

import app.call.DeviceInfo2
import app.captcha.CaptchaResult
import app.safety.SafetyServiceFailureType
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import logging.LoggingUseCase

/**
 * Base of the OTP screens' view models: an OTP request may first need a captcha check, whose
 * outcome comes back through [onCaptchaSuccess] or [onCaptchaFailure] with the request it was
 * made for.
 */
abstract class OtpVerificationPresenter<V>(
    protected val loggingUseCase: LoggingUseCase,
    protected val deviceInfoUtilClass: DeviceInfo2,
    protected val aesGcmEncryption: AESGCMEncryption
) : BaseViewModel<V>() {

    /** The OTP request a captcha check was made for. */
    enum class CaptchaRequestType {
        GENERATE_OTP,
        RESEND_OTP,
        OTP_ON_CALL
    }

    abstract fun onCaptchaSuccess(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        result: CaptchaResult?
    )

    abstract fun onCaptchaFailure(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        e: Exception,
        safetyServiceFailureType: SafetyServiceFailureType
    )
}
