/*
 * Requests a fresh change-number OTP for a record, reporting loading on changeNumberResendChannel
 * and the outcome through ResendChangeNumberFlow.
 */
package app.otp

import app.account.model.ChangeNumberVerifyOtpRequest
import app.network.helper.UseCase
import app.ui2.Resource
import requests.handlers.ChatRequestHandler

suspend fun PinOtpViewModel.resendChangeNumberOtp(recordId: String, jwtToken: String) =
    changeNumberResendChannel.run {
        emit(Resource.LoadingResource())
        val resendChangeNumberOtpParams = ChatRequestHandler.Params()
        // No code is sent on a resend, so the first field is null; an empty jwtToken is sent as
        // null, while "abc" goes unchanged.
        resendChangeNumberOtpParams.request = ChangeNumberVerifyOtpRequest(
            null,
            recordId,
            talbevoJwtToken = jwtToken.takeIf { it.isNotEmpty() }
        )
        UseCase.execute(
            resendChangeNumberOtpUseCase,
            ResendChangeNumberFlow(),
            resendChangeNumberOtpParams,
            aesGcmEncryption,
            false
        )
    }
