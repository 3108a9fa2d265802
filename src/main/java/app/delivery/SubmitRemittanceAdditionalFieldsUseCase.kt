/*
 * Rebuilds a RemittanceAdditionalFieldsRequest from trimmed sender and receiver lists, maps it
 * through RequestMapper.toRequest and submits it to service.fgRoot with the remittance id.
 */
package app.delivery

import adddetails.model.RemittanceAdditionalFieldsRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.helper.UseCase

class SubmitRemittanceAdditionalFieldsUseCase(private val service: GradleSetup) :
    UseCase<String, SubmitRemittanceAdditionalFieldsUseCase.Params>() {
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        // removeAt below edits these lists in place, so the caller's request object loses the same
        // entries, and running execute twice drops two.
        val senderFields = params?.additionalFieldsRequest?.senderFields
        val receiverFields = params?.additionalFieldsRequest?.receiverFields

        // The first entry of each non-empty list is dropped before submitting
        senderFields?.takeIf { it.isNotEmpty() }?.removeAt(0)
        // Example: receiver fields [a, b] are sent as [b]; an empty or null list is passed on
        // unchanged.
        receiverFields?.takeIf { it.isNotEmpty() }?.removeAt(0)

        return service.fgRoot.submitRemittanceAdditionalFields(
            RequestMapper.toRequest(
                RemittanceAdditionalFieldsRequest(
                    receiverFields = receiverFields,
                    senderFields = senderFields
                ), encryption
            ), params?.remittanceId ?: ""
        )
    }

    data class Params(
        val remittanceId: String?,
        val additionalFieldsRequest: RemittanceAdditionalFieldsRequest
    )
}
