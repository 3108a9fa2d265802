/*
 * Passes a request string, field and value straight to service.fgRoot.updateBeneficiaryFieldValue
 * without any RequestMapper step.
 */
package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase

class UpdateBeneficiaryFieldValueUseCase(private val service: GradleSetup) :
    UseCase<String, UpdateBeneficiaryFieldValueUseCase.Params>() {
    /**
     * Only request is defaulted to an empty string; field and value may reach the service as null.
     */
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.updateBeneficiaryFieldValue(
            params?.request ?: "",
            params?.field,
            params?.value
        )

    data class Params(
        val request: String?,
        val field: String?,
        val value: String?
    )
}
