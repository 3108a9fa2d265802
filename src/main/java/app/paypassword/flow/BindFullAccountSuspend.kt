/*
 * Emits loading on the session-expired flow, then submits an UpdatePinRequest through
 * updatePinUseCase with SessionStatusHandler and aesgcmEncryption.
 */
package app.paypassword.flow

import app.account.model.UpdatePinRequest
import app.ui2.Resource
import datasource.SubmitRequestSource

suspend fun PinViewModel.bindFullAccount(
    userIdCPIN: String,
    userPCIN: String,
    faceId: String?,
    transactionId: String?
) {
    _sessionExpiredFlow.emit(Resource.LoadingResource())
    updatePinUseCase.execute(
        SessionStatusHandler(),
        SubmitRequestSource.Params().apply {
            // A null or empty faceId or transactionId is sent as null, so "" and null reach the
            // request alike.
            request = UpdatePinRequest(
                userIdCPIN, userPCIN,
                faceId.takeIf { !it.isNullOrEmpty() },
                transactionId.takeIf { !it.isNullOrEmpty() }
            )
        },
        aesgcmEncryption
    )
}
