/*
 * Asks the server to resend the create-PIN OTP for recordId, emitting loading on
 * createPinResendChannel first and letting ResendCreatePinFlow emit the outcome there.
 */
package app.otp

import app.auth2.ResendOtpRequest
import app.network.helper.UseCase
import app.ui2.Resource
import requests.handlers.ContactRequestHandler

suspend fun PinOtpViewModel.resendCreatePinOtp(recordId: String) =
    createPinResendChannel.run {
        emit(Resource.LoadingResource())
        val resendCreatePinOtpParams =
            ContactRequestHandler.Params()
        resendCreatePinOtpParams.request = ResendOtpRequest(recordId)
        UseCase.execute(
            resendCreatePinOtpUseCase,
            ResendCreatePinFlow(),
            resendCreatePinOtpParams,
            aesGcmEncryption,
            false
        )
    }
