/*
 * Encrypts a LinkBankAccountRequest with the given AES-GCM encryption and sends it through the
 * payment API's linkBankAccount call, returning the string result.
 */
package app.payment.request

import adddetails.model.LinkBankAccountRequest
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.payments.api.PaymentApi
import app.tasks.TaskCompletionListener
import app.network.helper.UseCase

class BindCardHandler(
    private val service: TaskCompletionListener,
) : UseCase<String, BindCardHandler.Params>() {
    override suspend fun fetch(params: Params?, encryption: AesGcmEncryption): String {
        // Null params throws NullPointerException at !!. The request field itself cannot be null
        // by its type.
        val request = params?.request!!
        val encryptedRequest = RequestMapper.toRequest(request, encryption)
        return (service.continuation as PaymentApi).linkBankAccount(encryptedRequest)
    }

    data class Params(
        var request: LinkBankAccountRequest,
    )
}
