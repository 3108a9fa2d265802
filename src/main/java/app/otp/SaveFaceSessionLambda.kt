/*
 * Saves a face session for a record, emitting loading on saveFaceChannel, then the result through
 * CreatePinResendFlow on that same channel.
 */
package app.otp

import app.account.model.SaveFaceSessionRequest
import app.network.helper.UseCase
import app.ui2.Resource
import datasource.CancelRequestSource

suspend fun PinOtpViewModel.saveFaceSession(recordId: String, jwtToken: String) =
    saveFaceChannel.run {
        emit(Resource.LoadingResource())
        val saveFaceSessionByCreatePinParams = CancelRequestSource.Params()
        // Unlike the OTP requests, jwtToken is passed as given, so an empty token is sent rather
        // than null.
        saveFaceSessionByCreatePinParams.request = SaveFaceSessionRequest(
            recordId = recordId,
            talbevoJwtToken = jwtToken
        )
        UseCase.execute(
            saveFaceSessionByCreatePinUseCase,
            CreatePinResendFlow(),
            saveFaceSessionByCreatePinParams,
            aesGcmEncryption,
            false
        )
    }
