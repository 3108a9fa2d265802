/*
 * Submits the entered OTP in the change-number flow, emitting loading on verifyOtpChannel;
 * VerifyOtpFlow then emits success or the server's message on that channel.
 */
package app.otp

import app.account.model.ChangeNumberVerifyOtpRequest
import app.network.helper.UseCase
import app.ui2.Resource
import datasource.VerifyChangeNumberOtpUseCase

suspend fun PinOtpViewModel.verifyChangeNumberOtp(otpCode: String, recordId: String, jwtToken: String) =
    verifyOtpChannel.run {
        emit(Resource.LoadingResource())
        val verifyChangeNumberOtpParams =
            VerifyChangeNumberOtpUseCase.Params()
        // An empty jwtToken is mapped to null, so "" is sent as null while "abc" is sent
        // unchanged.
        verifyChangeNumberOtpParams.request = ChangeNumberVerifyOtpRequest(
            otpCode,
            recordId,
            talbevoJwtToken = jwtToken.takeIf { it.isNotEmpty() }
        )
        UseCase.execute(
            verifyChangeNumberOtpUseCase,
            VerifyOtpFlow(),
            verifyChangeNumberOtpParams,
            aesGcmEncryption,
            false
        )
    }
