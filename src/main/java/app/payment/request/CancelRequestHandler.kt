package app.payment.request

import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.payments.api.PaymentApi
import app.payments.dto.FundInBankRequest
import app.tasks.TaskCompletionListener
import app.network.helper.UseCase

/**
 * Encrypts a FundInBankRequest with the given encryption and submits it through the payment API's
 * fundInBank call, returning the string response.
 */
class CancelRequestHandler(
    private val service: TaskCompletionListener,
) : UseCase<String, CancelRequestHandler.Params>() {
    override suspend fun fetch(params: Params?, encryption: AesGcmEncryption): String {
        // Params are required: null params or a null request throws NullPointerException at !!.
        val request = params?.request!!
        val encryptedRequest = RequestMapper.toRequest(request, encryption)
        return (service.continuation as PaymentApi).fundInBank(encryptedRequest)
    }

    data class Params(
        var request: FundInBankRequest?,
    )
}
