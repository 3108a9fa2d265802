package app.payment.request

import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.payments.api.PaymentApi
import app.payments.dto.AddWithdrawBankAccountRequest
import app.tasks.TaskCompletionListener
import app.network.helper.UseCase

/**
 * Encrypts an AddWithdrawBankAccountRequest with the given encryption and sends it through the
 * payment API's addWithdrawBankAccount call, returning the string response.
 */
class TransferRequestHandler(
    private val service: TaskCompletionListener,
) : UseCase<String, TransferRequestHandler.Params>() {
    override suspend fun fetch(params: Params?, encryption: AesGcmEncryption): String {
        // Params are required: null params or a null request throws NullPointerException at !!.
        val request = params?.request!!
        val encryptedRequest = RequestMapper.toRequest(request, encryption)
        return (service.continuation as PaymentApi).addWithdrawBankAccount(encryptedRequest)
    }

    data class Params(
        var request: AddWithdrawBankAccountRequest?,
    )
}
