package app.payment.request

import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.payments.api.PaymentApi
import app.tasks.TaskCompletionListener
import app.network.helper.UseCase
import adddetails.model.DeleteBeneficiariesRequest

/**
 * Encrypts a DeleteBeneficiariesRequest with the given encryption and sends it through the payment
 * API's deleteBeneficiaries call, returning the string response.
 */
class SubmitFormHandler(
    private val service: TaskCompletionListener,
) : UseCase<String, SubmitFormHandler.Params>() {
    override suspend fun fetch(params: Params?, encryption: AesGcmEncryption): String {
        // Null params throws NullPointerException at !!. The request field itself cannot be null
        // by its type.
        val request = params?.request!!
        val encryptedRequest = RequestMapper.toRequest(request, encryption)
        return (service.continuation as PaymentApi).deleteBeneficiaries(encryptedRequest)
    }

    data class Params(
        var request: DeleteBeneficiariesRequest,
    )
}
