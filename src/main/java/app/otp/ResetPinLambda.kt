/*
 * Sends a resetPin update, emitting loading on resetPinChannel first; ResetPinFlow then marks the
 * PIN verified and emits success, or emits an error.
 */
package app.otp

import app.account.model.UpdatePinRequest
import app.network.helper.UseCase
import app.ui2.Resource
import datasource.SubmitRequestSource

suspend fun PinOtpViewModel.resetPin(
    newPin: String,
    oldPin: String?,
    talbevoJwtToken: String?
) {
    resetPinChannel.run {
        emit(Resource.LoadingResource())
        val resetPinParams = SubmitRequestSource.Params()
        // Blank optional values are sent as null: an oldPin of null or "" becomes null, and a null
        // token becomes "" and then null.
        resetPinParams.request = UpdatePinRequest(
            newPin = newPin,
            type = "resetPin",
            oldPin = oldPin.takeIf { it.isNullOrEmpty().not() },
            talbevoJwtToken = talbevoJwtToken.orEmpty().takeIf { it.isNotEmpty() },
        )
        UseCase.execute(
            updatePinUseCase,
            ResetPinFlow(),
            resetPinParams,
            aesGcmEncryption,
            false
        )
    }
}
