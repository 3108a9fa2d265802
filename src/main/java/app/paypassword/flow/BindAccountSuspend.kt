/*
 * Emits loading on the generate-session flow, then runs the save-face-session use case with
 * GenerateSessionHandler and aesgcmEncryption.
 */
package app.paypassword.flow

import app.account.model.SaveFaceSessionRequest
import app.ui2.Resource
import datasource.CancelRequestSource

suspend fun PinViewModel.bindAccount(faceId: String, transactionId: String) {
    _generateSessionFlow.emit(Resource.LoadingResource())
    saveFaceSessionByCreatePinUseCase.execute(
        GenerateSessionHandler(),
        CancelRequestSource.Params().apply {
            // An empty transactionId is sent as null, while "abc" is sent unchanged.
            request = SaveFaceSessionRequest(faceId, transactionId.ifEmpty { null })
        },
        aesgcmEncryption
    )
}
