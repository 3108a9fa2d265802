package com.app.velvilix.ui.registration.fragments.otpverification

import app.call.DeviceInfo2
import app.captcha.CaptchaResult
import app.safety.SafetyServiceFailureType
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import logging.LoggingUseCase

/**
 * Base of the phone and OTP view models: the captcha step that guards an OTP request reports to
 * onCaptchaSuccess or onCaptchaFailure with the request it guarded.
 */
abstract class OtpVerificationPresenter<N>(
    val loggingUseCase: LoggingUseCase,
    val deviceInfoUtilClass: DeviceInfo2,
    val aesGcmEncryption: AESGCMEncryption
) : BaseViewModel<N>() {

    /** The OTP request a captcha was asked for. */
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
