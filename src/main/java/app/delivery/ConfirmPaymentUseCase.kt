/*
 * Maps the confirmation request through RequestMapper.toRequest with the given encryption, then
 * passes it and the remittance id to service.fgRoot.confirmPayment.
 */
package app.delivery

import adddetails.model.ConfirmPaymentRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.helper.UseCase

class ConfirmPaymentUseCase(private val service: GradleSetup) :
    UseCase<String, ConfirmPaymentUseCase.Params>() {
    /**
     * A null params throws NullPointerException at the !!, while a null remittanceId is sent as an
     * empty string.
     */
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.confirmPayment(
            RequestMapper.toRequest(params?.confirmPaymentRequest!!, encryption),
            params?.remittanceId ?: ""
        )

    data class Params(
        val remittanceId: String?,
        val confirmPaymentRequest: ConfirmPaymentRequest
    )
}
