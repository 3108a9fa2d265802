/*
 * Maps the payment request through RequestMapper.toRequest and calls service.fgRoot.createPayment
 * with it, the remittance id and the beneficiary id.
 */
package app.delivery

import adddetails.model.CreatePaymentRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.helper.UseCase

class CreatePaymentUseCase(private val service: GradleSetup) :
    UseCase<String, CreatePaymentUseCase.Params>() {
    /**
     * Null ids are sent as empty strings, but a null params throws NullPointerException at the !!
     * before any call is made.
     */
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.createPayment(
            RequestMapper.toRequest(params?.createPaymentRequest!!, encryption), params?.remittanceId ?: "",
            params?.beneficiaryId ?: ""
        )

    data class Params(
        val remittanceId: String?,
        val beneficiaryId: String?,
        val createPaymentRequest: CreatePaymentRequest
    )
}
