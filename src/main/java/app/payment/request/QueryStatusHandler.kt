package app.payment.request

import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.payments.api.PaymentApi
import app.payments.dto.ValidateWithdrawBankRequest
import app.tasks.TaskCompletionListener
import app.network.helper.UseCase

/**
 * Encrypts a ValidateWithdrawBankRequest with the given encryption and sends it through the
 * payment API's validateWithdrawBank call, returning the string response.
 */
class QueryStatusHandler(
    private val service: TaskCompletionListener,
) : UseCase<String, QueryStatusHandler.Params>() {
    override suspend fun fetch(params: Params?, encryption: AesGcmEncryption): String {
        // Params are required: null params or a null request throws NullPointerException at !!.
        val request = params?.request!!
        val encryptedRequest = RequestMapper.toRequest(request, encryption)
        return (service.continuation as PaymentApi).validateWithdrawBank(encryptedRequest)
    }

    data class Params(
        var request: ValidateWithdrawBankRequest?,
    )
}
