/*
 * Encrypts a PaymentStatusRequest with the given encryption and sends it, together with a
 * transaction id, through updatePaymentStatus, returning the string response.
 */
package app.payment.request

import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.payments.api.PaymentApi
import app.payments.dto.PaymentStatusRequest
import app.tasks.TaskCompletionListener
import app.network.helper.UseCase

class UpdateNoteHandler(
    private val service: TaskCompletionListener,
) : UseCase<String, UpdateNoteHandler.Params>() {
    override suspend fun fetch(params: Params?, encryption: AesGcmEncryption): String {
        // A null id falls back to an empty string. Null params also reaches this fallback, but
        // then fails at the next line's !!.
        val transactionId = params?.transactionId ?: ""
        val request = params?.request!!
        val encryptedRequest = RequestMapper.toRequest(request, encryption)
        // Only the request body goes through RequestMapper. The transaction id is passed as a
        // separate, unencrypted argument.
        return (service.continuation as PaymentApi).updatePaymentStatus(encryptedRequest, transactionId)
    }

    data class Params(
        var transactionId: String?,
        var request: PaymentStatusRequest?,
    )
}
